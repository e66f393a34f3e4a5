package com.synovik.game.zuma.main.screen;

/**
 * A screen type the game only tests for with instanceof; no screen of this type is made.
 */
public class ZFQLevelScreen {
}
