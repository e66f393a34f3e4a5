/*
 * Runs one level of a ball-chain shooter. The constructor builds sprites, fonts, three paid magic
 * buttons and the input chain, then calls createEngine. createEngine loads the level data and
 * builds one ZFQRollEngine per rail, each registered with a shared ZFQEngineBridge and the map
 * renderer. Each render call advances the frog, engines, animations and progress only while the
 * state is gaming, and in every state draws the map layers, balls, frog, UI and any pause or pass
 * overlay. Callbacks from the overlays (contine, restart, levelSelect, levelNext) return to gaming
 * or hand control to the screen listener.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.my.ui.core.tool.AnimationManager;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.DigCache;
import com.my.ui.core.tool.MiniProgress;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SpriteFont;
import com.my.ui.core.tool.SpriteFontShowType;
import com.my.ui.core.tool.Tool;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.MagicManger;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;
import com.synovik.game.zuma.lib.engine.ZFQEngineListen;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.frog.FrogManger;
import com.synovik.game.zuma.lib.frog.ZFQFrog;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.lib.map.ZFQMapRender;
import com.synovik.game.zuma.lib.sound.ZFQGameSound;
import com.synovik.game.zuma.main.lev.Level;
import com.synovik.game.zuma.main.lev.ShopScreen;
import com.synovik.game.zuma.main.lev.ZumaLevelLoad;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;
import com.synovik.game.zuma.main.screen.ZFQScreenListen;
import com.synovik.game.zuma.main.trigger.ZFQBallBlastTrigger;

import java.util.ArrayList;
import java.util.LinkedList;

// 游戏界面
public class ZFQGameScreen implements Screen,ZFQEngineListen {
    /**
     * render advances the game only in gaming. In pause and pass it draws the matching overlay
     * over the frozen frame, and in gameover it draws no overlay.
     */
    private static enum GAME_STATE
    {
        gameover,
        pause,
        gaming,
        pass,
    }
    public static BitmapFont font;
    private ZFQBallBlastTrigger ballTrigger;
    private Camera camera;
    private SpriteBatch batch;
    /**
     * render draws ball index i with ballBatch[i], and frog.render receives the whole array. Each
     * batch holds 200 sprites and gets the camera projection once, in the constructor.
     */
    private SpriteBatch[] ballBatch = new SpriteBatch[ZFQBall.BALLS_NUMBER];
    private ZFQLevel lev;
    private ZFQMapRender mapRender;
    private ZFQFrog frog;
    /**
     * Shared by the frog, every roll engine and the magic triggers. createEngine clears it before
     * registering the new level's engines.
     */
    private ZFQEngineBridge bridge = new ZFQEngineBridge();
    private InputMultiplexer multiplexer;
    private SimpleAssetManager assetManager;
    private SimpleAssetManager animationAssetManager;
    private MagicManger magicManger;
    private MagicSprite back;
    private MagicSprite stop;
    private MagicSprite slow;
    private SpriteFont scoreFont;
    private SpriteFont levelFont;
    private SpriteFont goldFont;
    private Sprite shadow;
    private MiniProgress progress;
    private UiSprite pauseSprite;
    private GAME_STATE gs = GAME_STATE.gaming;

    private ZFQGamePauseScreen pauseScreen;
    private ZFQGamePassScreen passScreen;

    private ZFQGameSound gSound;
    /**
     * Total balls over all rails, summed in createEngine and used by reInitTime as the progress
     * bar's full length.
     */
    private int sumball = 0;
    private ZFQScreenListen listen;

    private int initLevel;
    private int sumLevel;
    /**
     * Stage of the level this screen was built for. levelNext asks the listener to reload when the
     * next level falls in another stage.
     */
    private int loadedStage = 0;


    private Level xmlLevel;
    private String mode;
    /**
     * Recomputed every gaming frame as the sum of getOutBall over all engines, then passed through
     * digCache to the progress bar.
     */
    private int surplusBall = 0;
    private DigCache digCache = new DigCache(4);

    /**
     * Set by touchDown when the press lands on the frog's ball-swap area. touchUp swaps only if
     * both press and release hit it, and touchDragged stops aiming while it is set.
     */
    boolean touchfrog = false;

    /**
     * Event name passed to the listener's ScreenClickEvent by levelSelect.
     */
    public static final String RETURN_MENU =  "re_menu";

    private ShopScreen shopScreen;

    /**
     * Order matters. The fonts, sound, ballTrigger and levelNum must exist before createEngine,
     * which uses them. The map layout can only be added to the multiplexer after createEngine
     * creates mapRender.
     */
    public ZFQGameScreen(ZFQScreenListen listen, SimpleAssetManager manager, SimpleAssetManager animationManager,int lv,int sumLevel,String mode) {
        shopScreen = new ShopScreen(manager);
        this.listen = listen;
        this.initLevel = lv;
        this.sumLevel = sumLevel;
        this.animationAssetManager = animationManager;
        this.mode = mode;
        camera = CameraCenter.getInstance().getCamera480();

        loadedStage = ZFQLevel.levidToStage(lv);


        for (int i = 0; i < ballBatch.length; i++) {
            ballBatch[i] = new SpriteBatch(200);
            ballBatch[i].setProjectionMatrix(camera.combined);
        }

        multiplexer = new InputMultiplexer();

        assetManager = manager;


        goldFont = manager.getSpriteFont("SMF");
        levelFont = manager.getSpriteFont("SSF");
        scoreFont = manager.getSpriteFont("SSF");
        batch = new SpriteBatch(100);


        // Lays the magic buttons left to right at y 80, stepping 85: back at x 230, stop at 315,
        // slow at 400.
        float ballsWidth = 85;
        float ballsHeight = 80;
        float tx = 230;
        ImageButton.ImageButtonStyle isy = new ImageButton.ImageButtonStyle();
        isy.up = manager.getDrawable("stage", "fire");
        isy.disabled = manager.getDrawable("stage", "fire1");

        back = new MagicSprite(isy);
        back.setPosition(tx, ballsHeight);
        // These prices match the amounts passed to subGold in touchUp: 1000, 1200 and 1500.
        back.setNeedGold(1000);
        tx += ballsWidth;

        isy = new ImageButton.ImageButtonStyle();
        isy.up = manager.getDrawable("stage", "light2");
        isy.disabled = manager.getDrawable("stage", "light1");
        stop = new MagicSprite(isy);
        stop.setPosition(tx, ballsHeight);
        stop.setNeedGold(1200);
        tx += ballsWidth;

        isy = new ImageButton.ImageButtonStyle();

        isy.up = manager.getDrawable("stage", "sun2");
        isy.disabled = manager.getDrawable("stage", "sun1");
        slow = new MagicSprite(isy);
        slow.setPosition(tx, ballsHeight);
        slow.setNeedGold(1500);

        shadow = manager.createSprite("stage", "shadow");
        // Pins the shadow strip to the top edge of the camera's height.
        shadow.setPosition(0, CameraCenter.HEIGHT - shadow.getHeight());


        // The saved frog choice goes to FrogManger before createEngine, so frog.updateFrog picks
        // it up.
        int last = Settings.inst().getArg1();
        FrogManger.inst().setFrog(last);

        progress = new MiniProgress(manager.createSprite("stage", "progress1"), manager.createSprite("stage", "progress2"));
        progress.setShowHead(false);

        progress.setHead(manager.createSprite("stage", "bird"));

        progress.getHead().setY(756);
        progress.getHead().setX(146);


        pauseSprite = new UiSprite(manager.createSprite("stage", "pause1"));
        UiSprite pausePressed = new UiSprite(manager.createSprite("stage", "pause1"));


        pauseSprite.setClickSprite(pausePressed);

        gSound = new ZFQMyGameSound();

        ballTrigger = new ZFQBallBlastTrigger(animationManager);


        magicManger = new MagicManger(ballTrigger);


        // Current level id, read by showGamePass and advanced by levelNext.
        levelNum = lv;

        createEngine(lv);

        ZFQBall.mGameSound = gSound;

        // The launcher processor is added first, so it sees each event before the map layout.
        // InputMultiplexer stops at the first processor that returns true, and touchDown always
        // returns false, so the layout still gets presses.
        multiplexer.addProcessor(launcherInputProcessor);
        multiplexer.addProcessor(mapRender.getLayout());


        // The pressed sprite is offset from the normal one by (5, -12).
        pauseSprite.setPosition(415, 752);
        pausePressed.setPosition(420, 740);


        scoreFont.setPosition(5, 754);
        scoreFont.setPrefix(manager.createSprite("stage", "score"), SpriteFontShowType.LEFT);

        goldFont.setPosition(180, 754);
        goldFont.setPrefix(manager.createSprite("stage", "gold"), SpriteFontShowType.LEFT);

        progress.setPosition(20, 95, 7, 9, 121, 45);

        levelFont.setPosition(30, 130);
        levelFont.setNumberZeroFill();
        levelFont.setPrefix(manager.createSprite("stage", "lv"), SpriteFontShowType.LEFT);


    }

    /**
     * Loads the level description for the current mode and stores its ball count in the static
     * ZFQBall.CURRENT_LEV_BALLS_NUMBER before creating the ZFQLevel.
     */
    public void loadLevel(int lv) {

        xmlLevel = ZumaLevelLoad.load(lv, mode);
        ZFQBall.CURRENT_LEV_BALLS_NUMBER = xmlLevel.getNu();
        lev = new ZFQLevel(lv);

    }

    /**
     * Rebuilds everything level-specific. It clears animations, loads data, rewires the frog,
     * empties the bridge and then registers one engine per rail. levelNext calls it again,
     * disposing the old mapRender first.
     */
    public void createEngine(int levelId) {

        AnimationManager.allClear();

        loadLevel(levelId);
        levelFont.setNumber(this.lev.getId(),false);


        frog = this.lev.getFrog();
        frog.setCamera(camera);

        frog.setResManager(animationAssetManager);
        frog.updateFrog(FrogManger.inst().getFrog());
        frog.setBridge(bridge);

        frog.setGameSound(gSound);
        frog.setTrigger(ballTrigger);
        // Clearing here keeps engines from a previous level out of the bridge when levelNext
        // rebuilds in place.
        bridge.clearEngine();

        int gold = Settings.inst().getSumGold();
        goldFont.setNumber(gold, true);
        ArrayList<ZFQRail> rails = this.lev.getRails(levelId);
        this.mapRender = new ZFQMapRender(this, camera, assetManager, this.lev.getMapFile());
        this.sumball = 0;
        boolean isChallenge = mode.equals("challenge");
        // For each rail: apply the level's speed list, set up slowing for the rail count, build
        // its engine listening to this screen, register it with bridge and map, and add its balls
        // to sumball.
        for (ZFQRail r : rails) {
            r.setSpeeds(xmlLevel.getSpeedsList());
            r.initSlow(rails.size());
            ZFQRollEngine rol = new ZFQRollEngine(r, frog, gSound, ballTrigger, bridge, xmlLevel.getParm(), assetManager.createSprite("stage", "intostar"));
            rol.stateListen(this);
            bridge.registerEngine(rol);
            sumball += rol.getEngineParam().getSumBall();

            mapRender.registerRail(r);
        }

        gSound.playPathHint();

        ZFQGameStatistics.reBegin();
        gSound.playBg();
        AnimationManager.inst().clear();
        frog.initFrogAnimation();
        reInitTime(isChallenge);
    }

    /**
     * Resets the dig cache and progress total, restarts the progress animation, and puts all three
     * magic buttons through the same useMagic call made after a purchase.
     */
    public void reInitTime(boolean challenge) {
        digCache.goBack();

        progress.setSumProgress(sumball);

        progress.setProgressState(MiniProgress.PROGRESS_STATE.ANIMATION);

        back.useMagic();
        stop.useMagic();
        slow.useMagic();

    }


    /**
     * Stores the pause and pass overlays. render, pause, handPause, showGamePass and dispose use
     * them without a null check, so this must run first.
     */
    public void setScreen(ZFQGameOverScreen o, ZFQGamePauseScreen pause, ZFQGamePassScreen pass) {
        this.pauseScreen = pause;
        this.passScreen = pass;
    }

    /**
     * Two phases. The update block runs only while gaming, and the drawing below runs in every
     * state.
     */
    @Override
    public void render(float delta) {
        ArrayList<ZFQRollEngine> elist = bridge.getEngineList();
        if (gs == GAME_STATE.gaming) {
            progress.update(delta);
            magicManger.update(delta);
            frog.update(delta);

            goldFont.update();

            bridge.update(delta);

            // Each engine receives the live BURN animation list before its own update.
            LinkedList<BaseAnimation> animations = AnimationManager.insts(ZFQBallBlastTrigger.BURN).getAnimations();
            // Reset each frame because the loop below re-accumulates it from every engine.
            surplusBall = 0;
            for (int i = 0; i < elist.size(); i++) {
                elist.get(i).removeBallFormAnimation(animations);
                elist.get(i).update(delta);

                surplusBall += elist.get(i).getEngineParam().getOutBall();
            }

            progress.setLastProgress(digCache.update(delta, surplusBall));


            AnimationManager.allUpdate(delta);

            scoreFont.update(ZFQGameStatistics.getSumScore());

            // Both engine endings wait until AnimationManager.allFinish(10) holds. A loss then
            // calls showGamePass(false) and a pass calls showGamePass(true). Once gs becomes pass,
            // this whole block stops running, so the overlay is shown only once.
            if (bridge.getEngineState() == ZFQRollEngine.EngineStateEx.GameOverState && AnimationManager.allFinish(10))
            {
                if(gs != GAME_STATE.gameover)
                {
                    showGamePass(false);

                }
            }

            if (bridge.getEngineState()== ZFQRollEngine.EngineStateEx.GamePassState  && AnimationManager.allFinish(10))
                if (gs != GAME_STATE.pass) {
                showGamePass(true);
            }
        }

        // Drawing runs even when paused or finished, so the overlay sits over a still image of the
        // level.
        camera.update();
        batch.setProjectionMatrix(camera.combined);



        mapRender.renderOne(delta);

        // First ball pass: every engine's renders call goes through ballBatch[0] only.
        int i = 0;
        ballBatch[i].begin();

        for (int ei = 0; ei < elist.size(); ei++) {
            ZFQRollEngine rol = elist.get(ei);
            rol.renders(ballBatch[i]);
        }
        ballBatch[i].end();

        // Two layered passes. Each pass draws every ball index with its own batch across all
        // engines. Map layer two is drawn after pass 1, over those balls and under pass 2. Layer
        // three and the frog follow on top of both.
        for (int ti = 1; ti <= 2; ti++) {

            for (i = 0; i < ZFQBall.BALLS_NUMBER; i++) {
                ballBatch[i].begin();
                for (int ei = 0; ei < elist.size(); ei++) {
                    ZFQRollEngine rol = elist.get(ei);
                    rol.render(ballBatch[i], ti, i, delta);
                }
                ballBatch[i].end();
            }

            if (ti == 1) {
                mapRender.renderTwo();
            }
        }


        mapRender.renderThree();

        frog.render(ballBatch, delta);

        //渲染UI顶层
        batch.begin();
        batch.enableBlending();
        shadow.draw(batch);
        progress.render(batch);
        pauseSprite.draw(batch);

        // The magic buttons get the current gold every frame, even while paused.
        int gold = Settings.inst().getSumGold();
        back.update(delta, gold);
        stop.update(delta, gold);
        slow.update(delta, gold);

        back.draw(batch, 1);
        stop.draw(batch, 1);
        slow.draw(batch, 1);

        levelFont.render(batch);
        scoreFont.render(batch);
        goldFont.render(batch);


        // Animations are drawn inside the UI batch, above the buttons and fonts.
        AnimationManager.allRender(batch);
        batch.end();
        if (gs == GAME_STATE.pause) {
            pauseScreen.render(delta);
        } else if (gs == GAME_STATE.gameover) {

        } else if (gs == GAME_STATE.pass) {
            passScreen.render(delta);
        }


    }

    public void showTime() {

    }

    /**
     * Called from render for either ending. It hands the overlay the level number, loaded level
     * data, level count, shop, the result flag and the level's challenge score.
     */
    public void showGamePass(boolean success) {
        // The state changes before show. From the next frame render stops updating the game and
        // draws passScreen on top. success is true for a pass and false for a loss.
        gs = GAME_STATE.pass;
        passScreen.setLevel(levelNum);
        passScreen.setCurLevel(xmlLevel);
        passScreen.setSumLevel(sumLevel);
        passScreen.setShop(shopScreen);
        passScreen.setSus(success);
        passScreen.setTargetScore(this.lev.getChallengeScore());
        passScreen.show();
    }

    @Override
    public void resize(int width, int height) {

    }


    /**
     * Makes the multiplexer the input processor again. contine, restart, levelNext and un-pausing
     * call it, so play regains input after an overlay.
     */
    @Override
    public void show() {
        Gdx.input.setInputProcessor(multiplexer);
        if (BirdZumaGame.actionResolver != null)
            BirdZumaGame.actionResolver.hidePause();
        BirdZumaGame.SOUND_POOL.playMusicLoop(0);
    }

    @Override
    public void hide() {

    }

    /**
     * Toggles between gaming and pause. In the pass or gameover state it changes nothing.
     */
    @Override
    public void pause() {
        if (gs == GAME_STATE.gaming ) {

            gs = GAME_STATE.pause;
            pauseScreen.show();
        } else if (gs == GAME_STATE.pause) {
            gs = GAME_STATE.gaming;
            this.show();
        }



    }

    /**
     * One-way pause, reached from a tap on the pause button in touchUp.
     */
    private void handPause() {
        gs = GAME_STATE.pause;
        pauseScreen.show();
    }

    @Override
    public void resume() {
        BirdZumaGame.SOUND_POOL.playMusicLoop(0);
    }

    /**
     * Disposes the engines, all batches, the map, the frog, both overlays and the trigger. It
     * needs setScreen and createEngine to have run.
     */
    @Override
    public void dispose() {
        ArrayList<ZFQRollEngine> rollEngines = bridge.getEngineList();

        for (ZFQRollEngine e : rollEngines) {
            e.dispose();
        }
        batch.dispose();


        for (int i = 0; i < ballBatch.length; i++) {
            ballBatch[i].dispose();
        }
        mapRender.dispose();
        frog.dispose();
        pauseScreen.dispose();
        passScreen.dispose();
        ballTrigger.dispose();

    }

    public void updateGoldButton() {
    }

    /**
     * Touch coordinates are unprojected into the camera's world space before any hit test, so
     * sprite positions and frog aiming use the same units.
     */
    private final InputProcessor launcherInputProcessor = new InputAdapter() {


        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            Vector3 vec = new Vector3();
            vec.set(screenX, screenY, 0);
            camera.unproject(vec);

            // Pressing the pause button only changes its look here. The pause itself happens on
            // release.
            if (Tool.hitSprite(vec, pauseSprite.getBoundingRectangle())) {
                pauseSprite.changeState();

            } else if(Tool.hitSprite(vec,back.getBoundingRectangle())|| Tool.hitSprite(vec, stop.getBoundingRectangle()) || Tool.hitSprite(vec, slow.getBoundingRectangle()) ){

            }else {
                // Decides at press time whether this touch is a ball swap, and aims the frog if it
                // is not.
                if (frog.clickChangeBall(vec.x, vec.y)) {
                    touchfrog = true;
                } else {
                    touchfrog = false;
                    frog.changeDegress(vec);
                }
            }

            return false;
        }

        public boolean keyDown(int keycode) {



            return super.keyDown(keycode);
        }

        // 小车往当前手指点击的发射炮弹
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            boolean hit = false;
            Vector3 vec = new Vector3();
            vec.set(screenX, screenY, 0);
            camera.unproject(vec);

            // The pause button always returns to its normal look on release, whatever was hit.
            pauseSprite.defaultState();
            if (Tool.hitSprite(vec, pauseSprite.getBoundingRectangle())) {
                handPause();
                BirdZumaGame.SOUND_POOL.playSound(18);
                hit = true;

            } else if(Tool.hitSprite(vec,back.getBoundingRectangle())&& !back.isDisabled()){
                hit = true;

                // subGold's result decides the purchase. If it is false, the tap is still consumed
                // (hit is true), but no effect fires and the button is left as is.
                boolean paid = Settings.inst().subGold(1000);
                if(paid){
                    ballTrigger.firedownScreen(bridge);
                    goldFont.setNumber(Settings.inst().getSumGold(), true);
                    back.useMagic();
                }
            }else if(Tool.hitSprite(vec,stop.getBoundingRectangle()) && !stop.isDisabled()){
                hit = true;
                boolean paid = Settings.inst().subGold(1200);
                if(paid){
                    ballTrigger.happenLightBomb(bridge);
                    goldFont.setNumber(Settings.inst().getSumGold(), true);
                    stop.useMagic();
                }
            }else if(Tool.hitSprite(vec,slow.getBoundingRectangle()) && !slow.isDisabled()){
                hit = true;

                boolean paid = Settings.inst().subGold(1500);

                if(paid){
                    // The loop body runs exactly once, with i = 0.
                    for(int i=0;i<1;i++){
                        ballTrigger.tailTrigger(240, 400, i,bridge);
                        BirdZumaGame.SOUND_POOL.playSound(22);
                    }

                    goldFont.setNumber(Settings.inst().getSumGold(), true);
                    slow.useMagic();
                }
            } else if (touchfrog && frog.clickChangeBall(vec.x, vec.y)) {
                frog.changeBall();
                hit = false;

            } else {
                // 防止小车鼠标没测试出来，在touch up重新测试一遍
                frog.changeDegress(vec);

                // Aims again at the release point and fires. InputAdapter.touchUp returns false,
                // so the layout also receives this release.
                frog.shootBall(vec);

                hit = super.touchUp(screenX, screenY, pointer, button);
            }
            return hit;
        }

        // Dragging over the pause button updates its look. While a swap press is held, dragging
        // does not turn the frog.
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            boolean hit = false;
            Vector3 vec = new Vector3();
            vec.set(screenX, screenY, 0);
            camera.unproject(vec);

            if (Tool.hitSprite(vec, pauseSprite.getBoundingRectangle())) {
                pauseSprite.changeState();
            } else if (touchfrog) {

            } else {
                frog.changeDegress(vec);
                hit = super.touchDragged(screenX, screenY, pointer);
            }
            return hit;
        }

    };

    private int levelNum;

    @Override
    public void gameoverI() {

    }

    @Override
    public void contine() {

        gs = GAME_STATE.gaming;
        this.show();
    }

    @Override
    public void restart() {

        int gold = Settings.inst().getSumGold();
        goldFont.setNumber(gold, true);

        gs = GAME_STATE.gaming;

        ZFQGameStatistics.reBegin();
        this.show();

        ArrayList<ZFQRollEngine> elist = bridge.getEngineList();
        for (ZFQRollEngine e : elist) {
            e.restart();
        }


        boolean isChallenge = mode.equals("challenge");
        reInitTime(isChallenge);

        frog.nextShoot();

        AnimationManager.allClear();
        gSound.playPathHint();
        frog.initFrogAnimation();

        bridge.changeToState(ZFQRollEngine.EngineStateEx.TitleState);
    }

    @Override
    public void levelSelect() {

        BirdZumaGame.SOUND_POOL.stopMusicLoop(0);
        listen.ScreenClickEvent(RETURN_MENU);

    }

    @Override
    public void levelNext() {

        levelNum++;
        if (levelNum > sumLevel) {
            this.listen.returnMode();
        } else {
            // The listener reloads when the next level belongs to another stage or is LOAD_SIZE or
            // more past the starting level. Otherwise the level is rebuilt in place.
            if(loadedStage != ZFQLevel.levidToStage(levelNum)){
                listen.reloadStage(mode,levelNum,sumLevel);
            }else if(levelNum>= this.initLevel+BirdZumaGame.LOAD_SIZE){
                listen.reloadStage(mode,levelNum,sumLevel);
            }
            else{
                // The old layout leaves the multiplexer before its map is disposed, and the new
                // one is added after createEngine. The launcher processor stays first.
                multiplexer.removeProcessor(mapRender.getLayout());
                mapRender.dispose();
                createEngine(levelNum);
                multiplexer.addProcessor(mapRender.getLayout());
                gSound.playPathHint();
                frog.initFrogAnimation();
                // Play resumes directly in gaming, and show takes input back from the pass
                // overlay.
                gs = GAME_STATE.gaming;
                this.show();
            }


        }
    }
}
