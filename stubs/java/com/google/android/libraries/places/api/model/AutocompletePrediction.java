// Stands in for the Places SDK (com.google.android.libraries.places; only an unusable version is served):
// one predicted place: its id, its name (primary text) and its country (secondary text).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
	private final String placeId;
	private final String primaryText;
	private final String secondaryText;

	public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
		this.placeId = placeId;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
	}

	public String getPlaceId() {
		return placeId;
	}

	/**
	 * matchStyle is ignored in all three getters; the SDK applies it to the matched parts.
	 */
	public SpannableString getPrimaryText(CharacterStyle matchStyle) {
		return new SpannableString(primaryText);
	}

	public SpannableString getSecondaryText(CharacterStyle matchStyle) {
		return new SpannableString(secondaryText);
	}

	public SpannableString getFullText(CharacterStyle matchStyle) {
		return new SpannableString(primaryText + ", " + secondaryText);
	}
}
