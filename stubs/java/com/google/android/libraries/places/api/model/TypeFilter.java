// Stands in for the Places SDK (com.google.android.libraries.places; only an unusable version is served):
// the kind of places a prediction request asks for.
package com.google.android.libraries.places.api.model;

public enum TypeFilter { CITIES }
