/*
 * Game-over overlay laid out from data/sc/lt/over_screen.lt through FastUiLayout, with three
 * sprite-font number fields drawn over it. show() counts displays, turns input off, and slides
 * each sprite of layout id 0 in from 600 units right of its place with an elastic tween. Only when
 * that tween and a 0.1 s pause finish are input restored and ads requested. Clicks on named layout
 * sprites return through clickedJsonSprite and are forwarded to the engine listener passed to the
 * constructor.
 */
package com.synovik.game.zuma.main.screen2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SpriteFont;
import com.my.ui.core.tool.SpriteFontShowType;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.engine.ZFQEngineListen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

public class ZFQGameOverScreen implements Screen, UiSpriteListen {

    /**
     * True only between the end of the intro animation and the next show().
     */
    boolean anifinish = false;
    /**
     * Counts show() calls over this screen's lifetime and is never reset, so the rate prompt
     * appears on every display from the third on.
     */
    int adTimes = 0;
    public static final String MENU_CLICK = "over_menu";
    public static final int MENU_ITEM_BEGIN = 1;
    private ZFQEngineListen clickListen;

    private FastUiLayout uiParse;

    private SpriteFont gold;
    private SpriteFont score;
    private SpriteFont best;

    public ZFQGameOverScreen(ZFQEngineListen l, final SimpleAssetManager assetManager) {
        clickListen = l;

        Camera camera = CameraCenter.getInstance().getCamera480();
        uiParse = new FastUiLayout("data/sc/lt/over_screen.lt", camera, assetManager);
        // Parsed before use, because show() reads its sprites and render() draws it.
        uiParse.parse();
        uiParse.setListen(this);

        // All three numbers are left-aligned at x = 210, with best at y 405 between gold at 365
        // and score at 440.
        int columnX = 210;
        gold = assetManager.getSpriteFont("SMF", columnX, 365, SpriteFontShowType.LEFT);
        score = assetManager.getSpriteFont("SSF", columnX, 440,SpriteFontShowType.LEFT);
        best = assetManager.getSpriteFont("SSF", columnX, 405,SpriteFontShowType.LEFT);
    }

    @Override
    public void render(float delta) {
        uiParse.render(delta);
        // The layout renders first; the fonts then draw in their own begin/end pass on the
        // layout's batch, so they appear above it.
        uiParse.getSpriteBatch().begin();
        gold.render(uiParse.getSpriteBatch());
        score.render(uiParse.getSpriteBatch());
        best.render(uiParse.getSpriteBatch());
        uiParse.getSpriteBatch().end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        if(BirdZumaGame.actionResolver != null){
            BirdZumaGame.actionResolver.showPause();
        }
        adTimes ++;

        if(adTimes >= 3 && BirdZumaGame.actionResolver != null){
            BirdZumaGame.actionResolver.showRate();
        }

        // Input stays off during the slide, so buttons can't be clicked mid-animation.
        Gdx.input.setInputProcessor(null);
        anifinish = false;
        Timeline uiTimeline = Timeline.createSequence();
        uiTimeline.beginParallel();
        ArrayList<UiSprite> sprites = uiParse.getSpritesFromId(0);
        for(UiSprite mySprite: sprites){
            float desx = mySprite.getShouldX();
            // The tween targets each sprite's layout x and its current y over 0.8 s; moving the
            // sprite to 600 + desx afterwards sets its start, so a sprite placed at x 40 starts at
            // 640.
            uiTimeline.push(Tween.to(mySprite, 3, 0.8f).target(desx, mySprite.getY()).ease(Elastic.OUT));
            mySprite.setX(600 + desx);
        }
        uiTimeline.end();
        uiTimeline.pushPause(0.1f);
        // Input and ads wait for the slide-in and the 0.1 s pause after it.
        uiTimeline.setCallbackTriggers(TweenCallback.COMPLETE)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        anifinish = true;
                        Gdx.input.setInputProcessor(uiParse);
                        if(BirdZumaGame.actionResolver != null){
                            BirdZumaGame.actionResolver.showAd();
                            // The extra ad is requested from the second display on, one display
                            // before the rate prompt begins.
                            if(adTimes >= 2){
                                BirdZumaGame.actionResolver.showCpAd(0);
                            }
                        }
                    }
                })
                .start(uiParse.getTweenManager());
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    public void layout() {
        uiParse.parse();
    }

    public void setMode(String modeString) {

    }

    @Override
    public void clickedJsonSprite(UiSprite s) {
        // Dispatches on the sprite's name from the layout file; names other than back, restart1
        // and next1 are ignored, and only back also hides the pause panel.
        if (s.getName().equals("back")) {
            clickListen.levelSelect();
            BirdZumaGame.SOUND_POOL.playSound(18);
            if(BirdZumaGame.actionResolver != null){
                BirdZumaGame.actionResolver.hidePause();
            }
        } else if (s.getName().equals("restart1")) {
            clickListen.restart();
            BirdZumaGame.SOUND_POOL.playSound(18);
        } else if (s.getName().equals("next1")) {
            clickListen.levelNext();
            BirdZumaGame.SOUND_POOL.playSound(18);
        }
    }

    public void setLevel(int levelNum) {
    }

    public void setFail() {

    }
}
