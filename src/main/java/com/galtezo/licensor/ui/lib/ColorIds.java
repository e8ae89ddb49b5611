package com.galtezo.licensor.ui.lib;

// Colour ids of the licences library.
public final class ColorIds {
	/**
	 * A resource id; resolve it through a Context to get a colour.
	 */
	public static final int toolbarShadow = R.color.licensor_ui_library_toolbar_shadow;
}
