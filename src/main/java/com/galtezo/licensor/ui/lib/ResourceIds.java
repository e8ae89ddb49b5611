/*
 * Re-exposes view ids of the library's generated R class as public int constants. The detail ids
 * come in pairs of a title view and a value view for each section: description, year, version,
 * developers, licenses and dependency. Two further ids serve the simple list row.
 */
package com.galtezo.licensor.ui.lib;

// View ids of the licences library's layouts.
public final class ResourceIds {
	public static final int detail_description_title = R.id.licensor_ui_library_detail_description_title;
	public static final int detail_description = R.id.licensor_ui_library_detail_description;
	public static final int detail_link = R.id.licensor_ui_library_detail_link;
	public static final int detail_year_title = R.id.licensor_ui_library_detail_year_title;
	public static final int detail_year = R.id.licensor_ui_library_detail_year;
	public static final int detail_version_title = R.id.licensor_ui_library_detail_version_title;
	public static final int detail_version = R.id.licensor_ui_library_detail_version;
	public static final int detail_developers_title = R.id.licensor_ui_library_detail_developers_title;
	public static final int detail_developers_layout = R.id.licensor_ui_library_detail_developers_layout;
	public static final int detail_developers = R.id.licensor_ui_library_detail_developers;
	public static final int detail_licenses_title = R.id.licensor_ui_library_detail_licenses_title;
	/**
	 * The licenses section has a layout id but no single value id; its text and link ids follow.
	 */
	public static final int detail_licenses_layout = R.id.licensor_ui_library_detail_licenses_layout;
	public static final int detail_license_text = R.id.licensor_ui_library_detail_license_text;
	public static final int detail_license_link = R.id.licensor_ui_library_detail_license_link;
	public static final int detail_dependency_title = R.id.licensor_ui_library_detail_dependency_title;
	public static final int detail_dependency = R.id.licensor_ui_library_detail_dependency;
	/**
	 * simpleText shares its name with a LayoutIds constant, but this one is a view id, not a
	 * layout id.
	 */
	public static final int simpleText = R.id.licensor_ui_library_simple_text;
	public static final int simpleDivider = R.id.licensor_ui_library_simple_divider;
}
