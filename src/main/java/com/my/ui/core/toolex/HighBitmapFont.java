/*
 * Extends the libGDX BitmapFont so that text is drawn through a shader the caller supplies. Each
 * draw overload shown installs the stored shader on the batch, delegates to BitmapFont, then calls
 * setShader(null) to put the batch back on its default shader. Whatever shader the batch held
 * before a text draw is not restored. Callers that draw sprites with their own shader must set it
 * again after drawing text. The constructors only forward their arguments to BitmapFont.
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;

/** 使用自定义着色器的位图字体 */
public class HighBitmapFont extends BitmapFont {

	/**
	 * Shader put on the batch for the duration of each draw call. It stays null until setShader is
	 * called, and while null, text is drawn with the batch's default shader.
	 */
	private ShaderProgram shader;
	
	public void setShader(ShaderProgram shader){
		this.shader = shader;
	}
	

    public HighBitmapFont () {
		super();
	}

    public HighBitmapFont (BitmapFontData data, TextureRegion region, boolean integer) {
    	super(data, region, integer);
	}

    public HighBitmapFont (BitmapFontData data, Array<TextureRegion> pageRegions, boolean integer) {
    	super(data, pageRegions, integer);
	}

    public HighBitmapFont (boolean flip) {
    	super(flip);
	}

    public HighBitmapFont (FileHandle fontFile, boolean flip) {
    	super(fontFile, flip);
	}

    public HighBitmapFont (FileHandle fontFile, FileHandle imageFile, boolean flip, boolean integer) {
    	super(fontFile, imageFile, flip, integer);
	}

    public HighBitmapFont (FileHandle fontFile, FileHandle imageFile, boolean flip) {
    	super(fontFile, imageFile, flip);
	}

    public HighBitmapFont (FileHandle fontFile, TextureRegion region, boolean flip) {
    	super(fontFile, region, flip);
	}

    public HighBitmapFont (FileHandle fontFile, TextureRegion region) {
    	super(fontFile, region);
	}

    public HighBitmapFont (FileHandle fontFile) {
    	super(fontFile);
	}
	
	
	
	
	
	/**
	 * Changing a batch's shader flushes sprites already queued, so text drawn here is sent as its
	 * own batch, separate from the sprites drawn before and after it.
	 */
	@Override
	public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
		batch.setShader(shader);
		GlyphLayout bounds = super.draw(batch, str, x, y);
		// Passing null resets the batch to its default shader, not to whatever shader it had
		// before this call.
		batch.setShader(null);
		return bounds;
	}

	@Override
	public GlyphLayout draw(Batch batch, CharSequence str, float x, float y, int start, int end, float targetWidth, int halign, boolean wrap) {
		batch.setShader(shader);
		GlyphLayout bounds = super.draw(batch, str, x, y, start, end, targetWidth, halign, wrap);
		batch.setShader(null);
		return bounds;
	}

	@Override
	public void draw(Batch batch, GlyphLayout layout, float x, float y) {
		batch.setShader(shader);
		super.draw(batch, layout, x, y);
		batch.setShader(null);
	}

	@Override
	public GlyphLayout draw(Batch batch, CharSequence str, float x, float y, float targetWidth, int halign, boolean wrap) {
		batch.setShader(shader);
		GlyphLayout bounds = super.draw(batch, str, x, y, targetWidth, halign, wrap);
		batch.setShader(null);
		return bounds;
	}

	@Override
	public GlyphLayout draw(Batch batch, CharSequence str, float x, float y, int start, int end, float targetWidth, int halign, boolean wrap, String truncate) {
		batch.setShader(shader);
		GlyphLayout bounds = super.draw(batch, str, x, y, start, end, targetWidth, halign, wrap, truncate);
		batch.setShader(null);
		return bounds;
	}

	
	
}
