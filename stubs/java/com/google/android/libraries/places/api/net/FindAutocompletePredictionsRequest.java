// Stands in for the Places SDK (com.google.android.libraries.places; only an unusable version is served):
// a prediction request; the stand-in client reads only its query.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;

public final class FindAutocompletePredictionsRequest {
	private final String query;

	private FindAutocompletePredictionsRequest(String query) {
		this.query = query;
	}

	public String getQuery() {
		return query;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private String query;

		/**
		 * Country, type filter and session token are dropped here; the SDK applies them.
		 */
		public Builder setCountry(String country) {
			return this;
		}

		public Builder setTypeFilter(TypeFilter typeFilter) {
			return this;
		}

		public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
			return this;
		}

		public Builder setQuery(String query) {
			this.query = query;
			return this;
		}

		public FindAutocompletePredictionsRequest build() {
			return new FindAutocompletePredictionsRequest(query);
		}
	}
}
