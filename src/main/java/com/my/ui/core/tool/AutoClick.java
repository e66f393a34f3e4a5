package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click listener whose clicked(...) the caller writes.
 */
public abstract class AutoClick extends ClickListener {
}
