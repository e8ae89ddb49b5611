package com.galtezo.licensor.ui.lib;

// Style ids of the licences library.
public final class StyleIds {
	/**
	 * A style resource id, unlike the theme attributes in AttrIds.
	 */
	public static final int popupTheme = R.style.LicensorPopupTheme;
}
