/*
 * Shows the mode map: four mode tiles, a marker (point) with a pulsing prompt behind it, a level
 * counter and a back button. Each tile has a hit circle in circles at the same index as its
 * LevelScreen. A click inside a circle whose tile has isOpen() false either enters that level
 * screen, when the marker is already there, or moves the marker there. show() clears the flag on
 * tiles up to Settings' last mode, places the marker at the index stored in Settings arg2, and
 * after setAuto(true) slides it on to that last mode. Entering a level and going back both run
 * through a BlackImage fade whose show runnable performs the switch.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.ui.core.tool.ActionTool;
import com.my.ui.core.tool.ActorSprintFontEx;
import com.my.ui.core.tool.BigClick;
import com.my.ui.core.tool.BlackImage;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.OnlyClick;
import com.my.ui.core.tool.ParamRunnable;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.main.lev.LevelScreen;
import com.synovik.game.zuma.main.lev.LvImage;
import com.synovik.game.zuma.main.lev.ShopScreen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

public class ModeScreen implements Screen{
    private Stage stage;
    private LvImage mode1;
    private LvImage mode2;
    private LvImage mode3;
    private LvImage mode4;
    private ArrayList<Circle> circles = new ArrayList<Circle>();
    private Image prompt;
    private Image point;
    private ActorSprintFontEx levelNumber;
    private Image back;

    private LevelScreen levelScreen1;
    private LevelScreen levelScreen2;
    private LevelScreen levelScreen3;
    private LevelScreen levelScreen4;

    private BirdZumaGame game;
    /**
     * Level counts per stage: 10, 20, 30 and 40.
     */
    public static final int STAGE_1_NUMS = 10;
    public static final int STAGE_2_NUMS = STAGE_1_NUMS + 10;
    public static final int STAGE_3_NUMS = STAGE_1_NUMS + 20;
    public static final int STAGE_4_NUMS = STAGE_1_NUMS + 30;
    /**
     * Reusable runnable: intocircle stores the target LevelScreen with setObj before handing it to
     * the fade, and run() switches to whatever was stored last.
     */
    ParamRunnable beginMode = new ParamRunnable(){
        @Override
        public void run() {
            game.setScreen((Screen) getObj());
        }
    };

    private ShopScreen shopScreen;
    public ModeScreen(BirdZumaGame g, SimpleAssetManager assetManager) {
        game = g;
        // Created before init() because each LevelScreen built there receives it.
        shopScreen = new ShopScreen(assetManager);
        init(assetManager);
    }

    BlackImage img;
    private void init(SimpleAssetManager assetManager) {
        stage = CameraCenter.getInstance().newStage();
        // Each LevelScreen gets its stage number, a level count and a running offset. The counts
        // are 10, 20, 30 and 40 and the offsets 0, 10, 30 and 60, each offset being the sum of the
        // earlier stages' counts.
        levelScreen1 = new LevelScreen(1, game, this, "stage1", STAGE_1_NUMS,0, assetManager, shopScreen);
        levelScreen2 = new LevelScreen(2, game, this, "stage2", STAGE_2_NUMS,STAGE_1_NUMS, assetManager, shopScreen);
        levelScreen3 = new LevelScreen(3, game, this, "stage3", STAGE_3_NUMS,STAGE_1_NUMS + STAGE_2_NUMS, assetManager, shopScreen);
        levelScreen4 = new LevelScreen(4, game, this, "stage4", STAGE_4_NUMS,STAGE_1_NUMS + STAGE_2_NUMS + STAGE_3_NUMS, assetManager, shopScreen);
        Image background = new Image(assetManager.getDrawable("Mode"));
        // mode1 uses the same drawable for both states, so it looks the same either way.
        mode1 = new LvImage(assetManager.getDrawable("MS","forest"),assetManager.getDrawable("MS","forest"));
        mode2 = new LvImage(assetManager.getDrawable("MS","desert1"),assetManager.getDrawable("MS","desert2"));
        mode3 = new LvImage(assetManager.getDrawable("MS","ice1"),assetManager.getDrawable("MS","ice2"));
        mode4 = new LvImage(assetManager.getDrawable("MS","cloud1"),assetManager.getDrawable("MS","cloud2"));
        point = new Image(assetManager.getDrawable("MS","point"));
        prompt = new Image(assetManager.getDrawable("MS","prompt"));
        back = new Image(assetManager.getDrawable("MS","back"));
        back.setPosition(30,730);
        back.setOrigin(back.getWidth() / 2,back.getHeight() / 2);

        background.setBounds(0,0,CameraCenter.WIDTH,CameraCenter.HEIGHT);

        // mode1 gets no setOpen call here, while mode2 to mode4 start with setOpen(true), which
        // blocks their clicks until show() clears it.
        mode1.setBounds(21,122,374,285);
        mode2.setBounds(198,235,282,263);
        mode2.setOpen(true);
        mode3.setBounds(12,376,300,253);
        mode3.setOpen(true);
        mode4.setBounds(230,486,229,281);
        mode4.setOpen(true);

        point.setPosition(157,258);
        prompt.setPosition(148,248);
        prompt.setOrigin(prompt.getWidth() / 2,prompt.getHeight() / 2);
        // Hit circles of radius 100, indexed 0 to 3 to match mode1 to mode4; the first centre
        // equals point's starting position.
        circles.add(new Circle(157,258,100));
        circles.add(new Circle(354,389,100));
        circles.add(new Circle(143,489,100));
        circles.add(new Circle(332,630,100));

        point.addAction(ActionTool.getJump(point));

        // The click is tested as a circle of radius 5 against each hit circle in order. Every pair
        // of centres is more than 210 apart (the closest, (157,258) and (143,489), about 231), so
        // a click matches at most one circle. A match on a tile whose isOpen() is true does
        // nothing. arg2 records the chosen index, so show() puts the marker back there.
        stage.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                for (int i=0;i < circles.size();i++){
                    Circle circle = circles.get(i);
                    if(Intersector.overlaps(circle,new Circle(x,y,5))){
                        if(i == 0 && !mode1.isOpen()) {
                            intocircle(circles.get(i), levelScreen1);
                            Settings.inst().setArg2(i);
                            return;
                        }
                        if(i == 1 && !mode2.isOpen()) {
                            intocircle(circles.get(i), levelScreen2);
                            Settings.inst().setArg2(i);
                            return;
                        }
                        if(i == 2 && !mode3.isOpen()) {
                            intocircle(circles.get(i), levelScreen3);
                            Settings.inst().setArg2(i);
                            return;
                        }
                        if(i == 3 && !mode4.isOpen()) {
                            intocircle(circles.get(i), levelScreen4);
                            Settings.inst().setArg2(i);
                            return;
                        }
                    }
                }
            }
        });


        // img is assigned further down; this listener reads the field only when clicked, and the
        // overlay's show runnable then calls game.back().
        back.addListener(new BigClick(new OnlyClick(){
            @Override
            public void click() {
                img.showBlack(true);
                BirdZumaGame.SOUND_POOL.playSound(18);
            }
        }));


        prompt.addAction(ActionTool.getScale(prompt));
        levelNumber = assetManager.getActorSprintFontEx("test");
        levelNumber.setCacheFont("11/22",100,100);
        // Tiles are added from mode4 down to mode1, so where their bounds overlap, mode1 draws on
        // top; prompt draws under point, and the overlay is added last.
        stage.addActor(background);
        stage.addActor(mode4);
        stage.addActor(mode3);
        stage.addActor(mode2);
        stage.addActor(mode1);
        stage.addActor(prompt);
        stage.addActor(point);
        stage.addActor(back);
        stage.addActor(levelNumber);

        img = new BlackImage(assetManager.createSprite("sprite","BackScreen"));
        stage.addActor(img);
        img.setShowRunnable(new Runnable() {
            @Override
            public void run() {
                game.back();
            }
        });
        img.setHideRunnable(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * The marker's own position is tested as a radius-5 circle, so a click enters the level only
     * if the marker is already on that circle; otherwise the marker moves there. For example, with
     * the marker at (157,258), a click on tile 1 moves it to (354,389), and a second click enters
     * levelScreen2. getPage() - 1 is passed as the 0-based index that updatefont expects.
     */
    public void intocircle(Circle circle,LevelScreen levelScreen) {
        if(Intersector.overlaps(circle, new Circle(point.getX(), point.getY(), 5))){
            beginMode.setObj(levelScreen);
            img.showBlack(beginMode);
            BirdZumaGame.SOUND_POOL.playSound(18);
        } else{
            moveCircle(circle,0.01f, levelScreen.getPage()-1);
        }
    }

    /**
     * Shows the chosen LevelScreen's getLastLevel() text; an index outside 0 to 3 leaves the
     * counter unchanged.
     */
    public void updatefont(int index){
        switch (index){
            case 0:
                levelNumber.setCacheFont(levelScreen1.getLastLevel(),1,1);
                break;
            case 1:
                levelNumber.setCacheFont(levelScreen2.getLastLevel(),1,1);
                break;
            case 2:
                levelNumber.setCacheFont(levelScreen3.getLastLevel(),1,1);
                break;
            case 3:
                levelNumber.setCacheFont(levelScreen4.getLastLevel(),1,1);
        }
    }

    /**
     * After the delay, point moves to the circle centre and prompt to 10 units below-left of it,
     * then each restarts its idle jump or scale loop at the new spot. The counter moves at once to
     * (x - 20, y - 40). Clearing actions first stops an earlier move that is still running.
     */
    public void moveCircle(Circle circle, float time, int index) {
        point.clearActions();
        updatefont(index);
        levelNumber.updatePosition(circle.x - 20,circle.y - 40);
        point.addAction(Actions.sequence(Actions.delay(time), Actions.moveTo(circle.x, circle.y, 0.3f), ActionTool.getJump(point, circle.x, circle.y)));
        prompt.clearActions();
        prompt.addAction(Actions.sequence(Actions.delay(time), Actions.moveTo(circle.x - 10, circle.y - 10, 0.3f), ActionTool.getScale(prompt)));

    }

    /**
     * Same placement as moveCircle but immediate; show() uses it to restore the marker.
     */
    public void goCircle(Circle circle, int index){
        point.clearActions();
        prompt.clearActions();
        updatefont(index);
        levelNumber.updatePosition(circle.x - 20,circle.y - 40);
        point.setPosition(circle.x,circle.y);
        prompt.setPosition(circle.x - 10,circle.y - 10);
        point.addAction(ActionTool.getJump(point, circle.x, circle.y));
        prompt.addAction(ActionTool.getScale(prompt));
    }

    @Override
    public void render(float delta) {
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }
    /**
     * Set through BeginScreen.play; show() resets it only when it actually slides the marker.
     */
    boolean autoreturn = false;
    public void setAuto(boolean auto){
        autoreturn = auto;
    }

    public void updateLayout(){

    }

    private int showmode = 0;
    @Override
    public void show() {
        img.onlyHideBlack();
        Gdx.input.setInputProcessor(stage);
        // Each tile with index up to mode gets setOpen(false), which enables its clicks; a
        // negative mode enables none, and mode 2, for example, enables mode1 to mode3. Nothing
        // here sets a tile back to true.
        int mode = Settings.inst().getLastMode();
        int cur = Settings.inst().getArg2();
        if(mode >= 0){
            mode1.setOpen(false);
        }
        if(mode >= 1){
            mode2.setOpen(false);
        }
        if(mode >= 2){
            mode3.setOpen(false);
        }
        if(mode >= 3){
            mode4.setOpen(false);
        }

        // cur indexes circles directly, so the stored arg2 must be 0 to 3.
        goCircle(circles.get(cur),cur);

        // With auto set and the marker not on the last mode, it slides there after 0.33 s and arg2
        // is updated; a mode of 4 or more is skipped because circles has only indices 0 to 3.
        if(cur != mode && autoreturn){
            if(mode < 4){
                moveCircle(circles.get(mode),0.33f,mode);
                Settings.inst().setArg2(mode);
                autoreturn = false;
            }
        }
        showmode = mode;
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
        stage.dispose();
    }
}
