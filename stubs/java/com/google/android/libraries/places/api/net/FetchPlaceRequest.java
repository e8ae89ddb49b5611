// Stands in for the Places SDK (com.google.android.libraries.places; only an unusable version is served):
// a request for one place by its id.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public final class FetchPlaceRequest {
	private final String placeId;

	private FetchPlaceRequest(String placeId) {
		this.placeId = placeId;
	}

	public String getPlaceId() {
		return placeId;
	}

	/**
	 * placeFields is ignored; the SDK returns only the listed fields.
	 */
	public static Builder builder(String placeId, List<Place.Field> placeFields) {
		return new Builder(placeId);
	}

	public static final class Builder {
		private final String placeId;

		Builder(String placeId) {
			this.placeId = placeId;
		}

		public FetchPlaceRequest build() {
			return new FetchPlaceRequest(placeId);
		}
	}
}
