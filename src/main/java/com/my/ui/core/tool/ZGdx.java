package com.my.ui.core.tool;

import com.my.ui.core.tool.miniui.XmlVariable;

public class ZGdx {
	public static class Res {
		/**
		 * The variables of the config node, shared by every XmlVariable.
		 */
		public static final XmlVariable CONFIG = new XmlVariable();
	}
}
