/*
 * Builds the title menu: a background, a title, a pulsing play button, sound and music toggles,
 * and buttons that call the platform action resolver. The constructor creates the stage, wires all
 * actors and listeners in init(assetManager), then creates the ModeScreen this screen leads to.
 * Play starts the BlackImage overlay with showBlack(true), and the overlay's show runnable is set
 * to switch the game to that ModeScreen. show() hides the overlay again, reloads both toggles from
 * Settings and re-runs the layout reset, so the menu looks the same each time it returns.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.ui.core.tool.ActionTool;
import com.my.ui.core.tool.AutoClick;
import com.my.ui.core.tool.BigClick;
import com.my.ui.core.tool.BlackImage;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.OnlyClick;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.main.lev.LvImage;
import com.synovik.game.zuma.main.lev.ShopScreen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

public class BeginScreen implements Screen {
    private Stage stage;
    private BirdZumaGame game;
    private Image title;
    private Image play;
    private Image frame;
    private Image buttonBorder;
    private Image rate;
    private Image leaderboard;
    private Image googleadd;
    private ModeScreen modeScreen;
    private LvImage sound;
    private LvImage music;
    BlackImage img;
    private ShopScreen shopScreen;
    /**
     * modeScreen is created after init(), which is possible because the listeners built there read
     * the field only when they run.
     */
    public BeginScreen(BirdZumaGame g, SimpleAssetManager assetManager) {
        stage = CameraCenter.getInstance().newStage();
        game = g;
        init(assetManager);
        modeScreen = new ModeScreen(g, assetManager);
    }

    /**
     * Field initializers run before the constructor body, so these are set when init() reads them.
     * bx is the right column's x, and sy, my and ry are the rows for sound, music and rate;
     * googleadd and leaderboard reuse my and ry at x = 20.
     */
    private float bx = 388;
    private float sy = 250;
    private float my = 175;
    private float ry = 100;
    private float offsettime = 0.2f;
    public void sign(boolean s){

    }
    /**
     * The constructor calls this once. Actors are added to the stage in the order below, which is
     * also their draw order, so the overlay img, added last, covers everything.
     */
    public void init(final SimpleAssetManager assetManager){
        Image image = assetManager.newImage("BeginB");
        googleadd = assetManager.newImage("Begin","g");
        image.setBounds(0, 0, CameraCenter.WIDTH, CameraCenter.HEIGHT);
        title = assetManager.newImage("Begin","title",62,566);
        buttonBorder = assetManager.newImage("Begin","buttonborder",154,345);
        leaderboard = assetManager.newImage("Begin","rank",20,ry);

        googleadd.setPosition(20,my);
        googleadd.setOrigin(googleadd.getWidth()/2,googleadd.getHeight()/2);

        play = assetManager.newImage("Begin","play",191,386);
        frame = assetManager.newImage("Begin","frame",406,188);
        // rate is placed at (30, my) here, but the no-argument init() below moves it to (bx, ry).
        rate = assetManager.newImage("Begin","rate",30,my);

        rate.addListener(new AutoClick(){
            @Override
            public void clicked(InputEvent event, float x, float y){
            // With no action resolver set, a click on rate does nothing.
            if(BirdZumaGame.actionResolver != null) {
                BirdZumaGame.actionResolver.showMore();
            }
        }
        });
        sound = new LvImage(assetManager.getDrawable("Begin", "sound1"), assetManager.getDrawable("Begin", "sound2"));
        music = new LvImage(assetManager.getDrawable("Begin","music1"),assetManager.getDrawable("Begin","music2"));
        // Must run after sound and music are created, because it positions them; show() calls it
        // again before each display.
        init();
        // Play only plays the click sound and starts the overlay; the screen switch happens in the
        // overlay's show runnable, set further down.
        play.addListener(new BigClick(new OnlyClick(){
            @Override
            public void click() {
                BirdZumaGame.SOUND_POOL.playSound(18);
                img.showBlack(true);
            }
        }));

        sound.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                // flip() flips the toggle first, so the saved state is the new one.
                sound.flip();
                BirdZumaGame.SOUND_POOL.playSound(18);
                // The new state is persisted, and show() reads it back through soundupdate().
                Settings.inst().setSoundState(sound.isOpen());
            }
        });

        music.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                music.flip();
                BirdZumaGame.SOUND_POOL.playSound(18);
                Settings.inst().setMusicState(music.isOpen());
                // Music reacts at once to the new state: off stops all music, on restarts loop 1.
                if(!music.isOpen()){
                    BirdZumaGame.SOUND_POOL.stopMusicAll();
                }else{
                    BirdZumaGame.SOUND_POOL.playMusicLoop(1);
                }
            }
        });

        stage.addActor(image);
        stage.addActor(title);
        stage.addActor(buttonBorder);
        stage.addActor(play);
        stage.addActor(sound);
        stage.addActor(music);
        stage.addActor(rate);
        stage.addActor(googleadd);
        stage.addActor(leaderboard);
        leaderboard.addListener(new BigClick(new OnlyClick(){
            @Override
            public void click() {
                BirdZumaGame.actionResolver.showGooglePlay();
            }
        }));

        // Added after every other actor, so it draws on top; its show runnable is what moves the
        // game to modeScreen.
        img = new BlackImage(assetManager.createSprite("sprite","BackScreen"));
        stage.addActor(img);
        img.setHideRunnable(new Runnable() {
            @Override
            public void run() {
            }
        });
        img.setShowRunnable(new Runnable() {
            @Override
            public void run() {
                game.setScreen(modeScreen);
            }
        });
    }
    /**
     * Switches without the fade, first passing auto to ModeScreen, whose show() uses it to slide
     * the marker to the newest unlocked mode.
     */
    public void play(boolean auto){
        modeScreen.setAuto(auto);
        game.setScreen(modeScreen);
    }

    /**
     * Resets layout and animations before each display. Clearing actions first keeps the heart
     * animation on play from stacking, and clearing googleadd's listeners before adding one keeps
     * repeated calls from registering duplicate click handlers.
     */
    private void init() {
        sound.clearActions();
        music.clearActions();
        frame.clearActions();

        sound.setPosition(bx,sy);
        sound.setSize(65,65);
        music.setPosition(bx,my);
        music.setSize(65,65);
        rate.setPosition(bx, ry);

        play.clearActions();
        play.addAction(ActionTool.getHeart(play));

        googleadd.clearListeners();
        googleadd.addListener(new BigClick(new OnlyClick(){
            @Override
            public void click(){
                BirdZumaGame.actionResolver.showGooglePlay();
            }
        }));
    }

    /**
     * Copies the stored sound state onto the toggle; show() calls it before each display.
     */
    private void soundupdate(){
        if(!Settings.inst().soundOpen()){
            sound.setOpen(false);
        }else{
            sound.setOpen(true);
        }
    }

    private void musicupdate(){
        if(!Settings.inst().musicOpen()){
            music.setOpen(false);
        }else{
            music.setOpen(true);
        }
    }

    public void back(){

    }

    @Override
    public void render(float delta) {
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Input goes to this stage, the overlay left up by the play fade is lifted, and then the
        // toggles and layout are refreshed.
        Gdx.input.setInputProcessor(stage);
        img.hideBlack();
        soundupdate();
        musicupdate();
        init();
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
        // Also disposes the ModeScreen, which this screen created in its constructor.
        stage.dispose();
        modeScreen.dispose();
    }
}
