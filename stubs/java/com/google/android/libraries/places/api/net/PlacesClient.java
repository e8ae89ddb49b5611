// Stands in for the Places SDK (com.google.android.libraries.places; only an unusable version is served):
// answers city predictions and a city's coordinates from a small built-in list.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlacesClient {
	private static final Object[][] CITIES = {
			{"Berlin", 52.5200, 13.4050}, {"Hamburg", 53.5511, 9.9937}, {"München", 48.1351, 11.5820},
			{"Köln", 50.9375, 6.9603}, {"Frankfurt am Main", 50.1109, 8.6821}, {"Stuttgart", 48.7758, 9.1829},
			{"Düsseldorf", 51.2277, 6.7735}, {"Leipzig", 51.3397, 12.3731}, {"Dortmund", 51.5136, 7.4653},
			{"Karlsruhe", 49.0069, 8.4037}, {"Freiburg im Breisgau", 47.9990, 7.8421}, {"Heidelberg", 49.3988, 8.6724}};

	/**
	 * Unlike the SDK's network lookup, this returns a finished task listing each built-in city
	 * whose name contains the trimmed query, ignoring case; empty gives none.
	 */
	public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
		String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.GERMANY);
		List<AutocompletePrediction> predictions = new ArrayList<>();
		if (!query.isEmpty()) {
			for (int i = 0; i < CITIES.length; i++) {
				if (((String) CITIES[i][0]).toLowerCase(Locale.GERMANY).contains(query)) {
					predictions.add(new AutocompletePrediction(placeId(i), (String) CITIES[i][0], "Deutschland"));
				}
			}
		}
		return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
	}

	public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
		for (int i = 0; i < CITIES.length; i++) {
			if (placeId(i).equals(request.getPlaceId())) {
				LatLng latLng = new LatLng((Double) CITIES[i][1], (Double) CITIES[i][2]);
				return Tasks.forResult(new FetchPlaceResponse(new Place(placeId(i), (String) CITIES[i][0], latLng)));
			}
		}
		// Unknown ids fail with IllegalArgumentException rather than the SDK's ApiException.
		return Tasks.forException(new IllegalArgumentException("Unknown place id: " + request.getPlaceId()));
	}

	private static String placeId(int index) {
		return "city-" + index;
	}
}
