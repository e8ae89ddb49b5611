// Stands in for the Places SDK (com.google.android.libraries.places; only an unusable version is served):
// initialises the client that answers from a small list of German cities.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
	private static boolean initialized;

	private Places() {
	}

	/**
	 * The key is ignored here; the SDK authenticates its requests with it.
	 */
	public static void initialize(Context context, String apiKey) {
		initialized = true;
	}

	public static PlacesClient createClient(Context context) {
		if (!initialized) throw new IllegalStateException("Places must be initialized first.");
		return new PlacesClient();
	}
}
