/*
 * Draws text with HighBitmapFont onto a cleared frame buffer, first with a red-only shader set on
 * the font and then with none. Counting pixel colours shows which shader drew the glyphs.
 */
package com.my.ui.core.toolex;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.ScreenUtils;
import com.ralveno.blast.legend.marble.GameHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighBitmapFontTest {
    /**
     * Fragment shader that outputs pure red and keeps the glyph texture's alpha, so only the
     * letters show.
     */
    private static final String RED = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
            + "varying vec2 v_texCoords;\nuniform sampler2D u_texture;\n"
            + "void main() { gl_FragColor = vec4(1.0, 0.0, 0.0, texture2D(u_texture, v_texCoords).a); }";

    /** Pixels of the bottom-left 80x40 that are red, and that are white or grey. */
    private static int[] redAndOther() {
        byte[] px = ScreenUtils.getFrameBufferPixels(0, 0, 80, 40, false);
        int red = 0, other = 0;
        for (int i = 0; i < px.length; i += 4) {
            // Each pixel takes four RGBA bytes, and & 255 turns the signed bytes into values from
            // 0 to 255.
            int r = px[i] & 255, g = px[i + 1] & 255;
            // Green above 40 means white or grey, while red above 100 with little green counts as
            // red; the black background counts as neither.
            if (g > 40) other++;
            else if (r > 100) red++;
        }
        return new int[] {red, other};
    }

    @Test
    public void textIsDrawnWithItsShaderThenTheBatchHasItsDefaultShader() throws Exception {
        GameHost.get();
        HighBitmapFont font = new HighBitmapFont(Gdx.files.internal("test.fnt"));
        ShaderProgram red = new ShaderProgram(SpriteBatch.createDefaultShader().getVertexShaderSource(), RED);
        assertTrue(red.getLog(), red.isCompiled());
        SpriteBatch batch = new SpriteBatch();
        ShaderProgram batchDefault = batch.getShader();
        ShaderProgram other = SpriteBatch.createDefaultShader();
        // A shader other than the batch's default is set here, so the check after drawing can tell
        // which shader the batch is left with.
        batch.setShader(other);
        font.setShader(red);

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        font.draw(batch, "888", 10, 30);
        // After drawing, the batch holds its own default shader, not the one set on it just
        // before.
        assertSame(batchDefault, batch.getShader());
        batch.end();
        int[] drawn = redAndOther();
        assertTrue(drawn[0] > 20);
        assertEquals(0, drawn[1]);

        font.setShader(null);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        font.draw(batch, "888", 10, 30);
        batch.end();
        int[] plain = redAndOther();
        assertEquals(0, plain[0]);
        assertTrue(plain[1] > 20);
        batch.dispose();
        other.dispose();
        red.dispose();
        font.dispose();
    }
}
