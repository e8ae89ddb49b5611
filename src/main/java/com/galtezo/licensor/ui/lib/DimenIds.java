package com.galtezo.licensor.ui.lib;

// Dimension ids of the licences library.
public final class DimenIds {
	/**
	 * Resource ids, not pixels; resolve them through Resources first.
	 */
	public static final int toolbarHeight = R.dimen.licensor_ui_library_toolbar_height;
	public static final int shadowHeight = R.dimen.licensor_ui_library_shadow_height;
}
