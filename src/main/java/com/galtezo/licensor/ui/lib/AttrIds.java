package com.galtezo.licensor.ui.lib;

// Theme attribute ids of the licences library.
public final class AttrIds {
	/**
	 * DimenIds.toolbarHeight is a dimension resource, not this attribute.
	 */
	public static final int toolbarTheme = R.attr.licensorToolbarTheme;
	public static final int toolbarTint = R.attr.licensorToolbarTint;
	public static final int toolbarHeight = R.attr.licensorToolbarHeight;
}
