package com.my.ui.core.tool;

/**
 * Where a number font's position is: its left edge, its centre or its right edge.
 */
public enum SpriteFontShowType {
	LEFT, CENTER, RIGHT
}
