/*
 * Pool that builds ZFQBall objects for one ball id, loading sprites from the asset manager only
 * when the pool has no free instance to reuse.
 */
package com.synovik.game.zuma.lib.ball;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.SimpleAssetManager;

public class ZFQPoolBall extends Pool<ZFQBall>{
    private int id = 0;
    private SimpleAssetManager assetManager;

    public ZFQPoolBall(int id,SimpleAssetManager assetManager) {
        this.assetManager = assetManager;
        this.id = id;
    }

    @Override
    protected ZFQBall newObject() {
        
        // Sprite names are one-based: id 0 loads "ab1", id 4 loads "ab5".
        return new ZFQBall(assetManager.createSprites("ab" + (id + 1)),id,0);
    }

}
