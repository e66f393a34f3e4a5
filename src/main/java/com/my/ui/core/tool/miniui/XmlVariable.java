/*
 * Resolves the variables, arrays and {macro} text used by XML-defined UI. Variable elements feed
 * name/value pairs into one shared exp4j builder, and array elements store expanded entry strings
 * by name, so both must be parsed before any text or formula that refers to them. parseString
 * expands each {…} through parseMacro, which reads it as a variable, an array element or a
 * formula, and parseFormula evaluates numbers and expressions against the stored variables.
 * References marked @var/ or @array/ are handed to the shared ZGdx.Res.CONFIG instance instead.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.my.ui.core.tool.ZGdx;

import de.congrace.exp4j.ExpressionBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class XmlVariable {
    private static final String VAR_QUOTE = "@var/";
    private static final String ARRAY_QUOTE = "@array/";

    private ArrayMap<String, Array<String>> arraysMap = new ArrayMap<String, Array<String>>();
    private Array<String> varCache = new Array<String>();
    /**
     * Variables accumulate on this builder, and each evaluation only swaps its expression, so
     * values persist until clear() replaces the builder.
     */
    private ExpressionBuilder expBuilder = new ExpressionBuilder("0");
    /**
     * The greedy prefix makes group 1 the last brace pair with no braces inside, so in
     * "{arr[{i}]}" the inner {i} is expanded first and the outer pair next.
     */
    private Pattern patMacro = Pattern.compile(".*(\\{([^\\{\\}]+)\\})"); //{name}
    private Pattern patArr = Pattern.compile("^\\s*(\\w+)\\s*\\[(.+)\\]\\s*$");//name[i]
    private Pattern patVar = Pattern.compile("^\\s*(\\w+)\\s*$");


    public void clear() {
        arraysMap.clear();
        varCache.clear();
        expBuilder = new ExpressionBuilder("0");
    }

    public Array<String> getArray(String key) {
        return arraysMap.get(key);
    }

    /**
     * Every attribute name is evaluated as a formula and must equal its value parsed as a float,
     * so level="2" passes only when level evaluates to 2. An element without attributes fails.
     */
    public boolean ifOk(XmlReader.Element node) {
        ObjectMap<String, String> attrs = node.getAttributes();

        if (attrs != null) {
            ObjectMap.Keys<String> keys = attrs.keys();
            while (keys.hasNext) {
                String k = keys.next();
                String v = attrs.get(k);
                float x = parseFormula(k);
                float y = Float.parseFloat(v);
                if (Float.compare(x, y) != 0)
                    return false;
            }
            return true;
        }
        return false;
    }


    public void parseVar(XmlReader.Element node) {
        ObjectMap<String, String> attrs = node.getAttributes();
        ObjectMap.Keys<String> keys = attrs.keys();
        // With config="true" the other attributes become variables of the shared CONFIG instance
        // instead of this one.
        boolean isConfig = node.getBoolean("config", false);
        if (isConfig) {
            node.getAttributes().remove("config");
        }
        while (keys.hasNext) {
            String k = keys.next();
            if (k == null) {
                continue;
            }
            if (isConfig) {
                ZGdx.Res.CONFIG.addVar(k, parseFormula(attrs.get(k)));
            } else {
                addVar(k, parseFormula(attrs.get(k)));
            }
        }
    }

    public void parseArray(XmlReader.Element node) {
        String name = node.getAttribute("name", "");

        if (name.isEmpty()) {
            throw new RuntimeException("Array missed name: " + node.toString());
        }
        Array<String> arr = new Array<String>();
        int len = node.getChildCount();
        XmlReader.Element child;
        for (int i = 0; i < len; ++i) {
            child = node.getChild(i);
            // Only children named entry are kept, and a later array with the same name replaces
            // the earlier one.
            if ("entry".equals(child.getName())) {
                arr.add(parseString(child.getText()));
            }
        }
        arraysMap.put(name, arr);
    }

    public void addVar(String var, float value) {
        expBuilder.withVariable(var, value);
        varCache.add(var);
    }

    public float parseFormula(String formula, Actor e) {
        // Everything after the first @var/ is evaluated by CONFIG, so "@var/w*2" computes w*2
        // there.
        if (StringUtils.contains(formula, VAR_QUOTE)) {
            return ZGdx.Res.CONFIG.parseFormula(StringUtils.substringAfter(formula, VAR_QUOTE));
        }
        String str = parseString(formula, e);
        // StringUtils.isNumeric accepts only digits, so "12" is parsed directly while "1.5" or
        // "-3" go through the expression evaluator, using the macro-expanded text.
        return StringUtils.isNumeric(formula) ? Float.parseFloat(formula) : parseExpression(str, e);
    }


    public float parseFormula(String formula) {
        return parseFormula(formula, null);
    }


    public float getVarValue(String formula) {
        return parseFormula(formula);
    }

    public String parseString(String str, Actor e) {
        if (StringUtils.contains(str, ARRAY_QUOTE)) {
            // The index between the first brackets is evaluated here, and the name between / and [
            // is looked up in CONFIG: with i=1, "@array/colors[i+1]" becomes
            // CONFIG.parseString("{colors[2]}").
            int index = (int) parseFormula(StringUtils.substringsBetween(str, "[", "]")[0]);
            return ZGdx.Res.CONFIG.parseString("{" + StringUtils.substringsBetween(str, "/", "[")[0] + "[" + index + "]}");
        }
        com.badlogic.gdx.utils.StringBuilder sb = new com.badlogic.gdx.utils.StringBuilder(str);
        Matcher matcher = patMacro.matcher(sb);
        while (matcher.find()) {
            String mac = matcher.group(2);
            String value = parseMacro(mac, e);
            sb.replace(matcher.start(1), matcher.end(1), value);
            matcher = patMacro.matcher(sb);
        }
        // A literal backslash followed by n in the source text becomes a real newline.
        if (str.contains("\\n")) {
            return sb.toString().replaceAll("\\\\n", "\n");
        }
        return sb.toString();
    }

    public int getIntVal(String str) {
        return (int) parseExpression(str, null);
    }


    public String parseString(String str) {
        return parseString(str, null);
    }


    public String parseMacro(String mac, Actor e) {

        String res;
        Matcher m;
        float value;

        // macro is a simple variable
        m = patVar.matcher(mac);
        if (m.find()) {
            value = parseFormula(m.group(), e);
            // Whole numbers print without a fraction, so 3.0 gives "3" while 2.5 stays "2.5".
            if (value % 1 == 0) {
                res = String.valueOf((int) value);
            } else {
                res = String.valueOf(value);
            }
            return res;
        }

        // macro is an array
        m = patArr.matcher(mac);
        if (m.find()) {
            Array<String> arr = arraysMap.get(m.group(1));
            String exp = parseString(m.group(2), e);
            float idx = parseFormula(exp, e);
            // The index expression is itself macro-expanded and must then evaluate to a whole
            // number.
            if (idx % 1 != 0) {
                throw new RuntimeException("Array index must be integer: " + mac);
            }
            res = arr.get((int) idx);
            return res;
        }


        // it must be a formula
        value = parseFormula(mac, e);


        if (value % 1 == 0) {
            res = String.valueOf((int) value);
        } else {
            res = String.valueOf(value);
        }

        return res;
    }

    public float parseExpression(String formula, Actor e) {
        expBuilder.withExpression(formula);
        double result;
        try {
            // Any exp4j failure, such as an unknown variable or bad syntax, is rethrown as a
            // RuntimeException naming the formula.
            result = expBuilder.build().calculate();
        } catch (Exception e1) {
            throw new RuntimeException("Crash parsing formula: " + formula);
        }



        return (float) result;
    }
}
