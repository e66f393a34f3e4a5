/*
 * One shared instance hands out a camera made on first use and fresh stages, all sized to the
 * fixed world.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * The game's 480x800 world, whatever the size of the screen.
 */
public class CameraCenter {
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	private static CameraCenter instance;
	private OrthographicCamera camera480;

	public static CameraCenter getInstance() {
		if (instance == null) {
			instance = new CameraCenter();
		}
		return instance;
	}

	public OrthographicCamera getCamera480() {
		if (camera480 == null) {
			camera480 = new OrthographicCamera();
			// False keeps y pointing up, with the origin at the bottom left.
			camera480.setToOrtho(false, WIDTH, HEIGHT);
		}
		return camera480;
	}

	public Stage newStage() {
		// The stretch viewport fills the screen, distorting the world when the screen's aspect
		// differs from 480:800.
		return new Stage(new StretchViewport(WIDTH, HEIGHT));
	}
}
