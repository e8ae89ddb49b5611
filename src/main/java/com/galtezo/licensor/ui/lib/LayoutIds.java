/*
 * Re-exports three row layouts of the library's generated R class as public int constants.
 */
package com.galtezo.licensor.ui.lib;

// Layout ids of the licences library.
public final class LayoutIds {
	public static final int detail_developer_item = R.layout.licensor_ui_library_item_developer;
	public static final int detail_license_item = R.layout.licensor_ui_library_item_license;
	/**
	 * Points at the project item layout.
	 */
	public static final int simpleText = R.layout.licensor_ui_library_item_project;
}
