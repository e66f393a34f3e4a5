/*
 * Parses var and array elements into an XmlVariable and checks formula arithmetic and how config
 * variables go to the shared CONFIG set. It also checks brace macro expansion in strings and the
 * errors raised for malformed input.
 */
package com.my.ui.core.tool.miniui;

import static org.junit.Assert.*;

import com.badlogic.gdx.utils.XmlReader;
import com.my.ui.core.tool.ZGdx;
import org.junit.Before;
import org.junit.Test;

public class XmlVariableTest {
    private final XmlVariable vars = new XmlVariable();

    private static XmlReader.Element xml(String text) {
        return new XmlReader().parse(text);
    }

    @Before
    public void parse() {
        vars.parseVar(xml("<var w='480' cols='3'/>"));
        // Formulas can use variables from earlier elements: half is 480/2 = 240 and h is 480*5/3 =
        // 800.
        vars.parseVar(xml("<var half='w/2' h='w*5/3'/>"));
        // config='true' sends this element's variables to CONFIG instead of vars; gap is 480/40 =
        // 12.
        vars.parseVar(xml("<var config='true' gap='w/40'/>"));
        // Only entry children are kept, and their text is expanded at parse time, so the array
        // holds red and 800px.
        vars.parseArray(xml("<array name='colors'><entry>red</entry><item>skipped</item><entry>{h}px</entry></array>"));
        ZGdx.Res.CONFIG.parseArray(xml("<array name='sizes'><entry>S</entry><entry>M</entry></array>"));
    }

    @Test
    public void formulasUseVariablesParsedBefore() {
        assertEquals(240f, vars.parseFormula("half"), 0);
        assertEquals(800f, vars.getVarValue("h"), 0);
        assertEquals(-1.5f, vars.parseFormula("cols/-2"), 0);
        // 480/7 is 68.57, and getIntVal gives 68.
        assertEquals(68, vars.getIntVal("w/7"));
    }

    @Test
    public void configVariablesGoToConfigAndAreReachedByVarReference() {
        assertEquals(12f, ZGdx.Res.CONFIG.parseFormula("gap"), 0);
        assertEquals(24f, vars.parseFormula("@var/gap*2"), 0);
        assertThrows(RuntimeException.class, () -> vars.parseFormula("gap"));
    }

    @Test
    public void macrosExpandVariablesArraysAndFormulas() {
        assertEquals(2, vars.getArray("colors").size);
        assertEquals("800px", vars.getArray("colors").get(1));
        // cols-2 is 1, which selects 800px; a whole float such as 240 prints without a decimal.
        assertEquals("at 240,800px", vars.parseString("at {half},{colors[cols-2]}"));
        assertEquals("red", vars.parseString("{colors[{cols}-3]}"));
        // The Java literal holds a backslash followed by n, and parseString turns that pair into a
        // newline.
        assertEquals("240.5\n3", vars.parseString("{w/2+0.5}\\n{cols}"));
        assertEquals("M", vars.parseString("@array/sizes[cols-2]"));
    }

    @Test
    public void badArraysAndFormulasAreRejected() {
        // cols/2 is 1.5, which is not a whole index, so the lookup throws.
        assertThrows(RuntimeException.class, () -> vars.parseString("{colors[cols/2]}"));
        assertThrows(RuntimeException.class, () -> vars.parseArray(xml("<array><entry>a</entry></array>")));
        assertThrows(RuntimeException.class, () -> vars.parseFormula("w+"));
    }

    @Test
    public void clearDropsVariablesAndArraysAndParsingGoesOn() {
        vars.clear();
        assertNull(vars.getArray("colors"));
        assertThrows(RuntimeException.class, () -> vars.parseFormula("w"));
        vars.parseVar(xml("<var n='4'/>"));
        vars.parseArray(xml("<array name='a'><entry>x{n}</entry></array>"));
        assertEquals("x4", vars.parseString("{a[n-4]}"));
    }

    @Test
    public void ifOkNeedsEveryFormulaToMatch() {
        // Each attribute must equal its variable numerically, so 3.0 matches 3; an element with no
        // attributes fails.
        assertTrue(vars.ifOk(xml("<if w='480' cols='3.0'/>")));
        assertFalse(vars.ifOk(xml("<if w='480' cols='4'/>")));
        assertFalse(vars.ifOk(xml("<if/>")));
    }
}
