/*
 * Compile-time debug switches and timing values; every flag is false, so any code guarded by them
 * is skipped.
 */
package com.synovik.game.zuma.lib.engine;

public class ZFQGameConstant {

	/**
	 * debug
	 */
	public static final boolean DEBUG = false;
	
	
	public static final boolean T_DEBUG = false;
	public static final float DEBUG_TIME = 1f;
	public static final float DEBUG_TIME2 = 1f;
	public static final boolean M_DEBUG = false;
	public static final boolean O_DEBUG = false;
	public static final boolean THREE_DEBUG = false;
}
