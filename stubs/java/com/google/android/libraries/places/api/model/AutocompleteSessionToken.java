// Stands in for the Places SDK (com.google.android.libraries.places; only an unusable version is served):
// the token that groups the requests of one search.
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {
	private AutocompleteSessionToken() {
	}

	public static AutocompleteSessionToken newInstance() {
		return new AutocompleteSessionToken();
	}
}
