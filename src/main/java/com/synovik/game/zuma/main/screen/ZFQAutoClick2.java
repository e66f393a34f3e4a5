/*
 * Another abstract ClickListener that adds no members of its own.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public abstract class ZFQAutoClick2 extends ClickListener {
}
