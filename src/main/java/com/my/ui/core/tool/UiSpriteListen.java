package com.my.ui.core.tool;

/**
 * Told of each sprite of a FastUiLayout that is clicked.
 */
public interface UiSpriteListen {
	void clickedJsonSprite(UiSprite sprite);
}
