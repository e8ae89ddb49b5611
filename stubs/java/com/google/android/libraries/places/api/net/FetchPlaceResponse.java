// Stands in for the Places SDK (com.google.android.libraries.places; only an unusable version is served):
// the place found for a request.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {
	private final Place place;

	FetchPlaceResponse(Place place) {
		this.place = place;
	}

	public Place getPlace() {
		return place;
	}
}
