/*
 * Exposes one int constant, assigned once in a static initializer.
 */
package com.example.contentpersistor;

public final class ContentPersistorIds {

	public static final int resId;

	static {
		resId = 2131886483;
	}
}
