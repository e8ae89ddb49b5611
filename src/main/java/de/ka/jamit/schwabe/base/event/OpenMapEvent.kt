package de.ka.jamit.schwabe.base.event

import de.ka.jamit.schwabe.repo.api.models.GeoPosition

/** Payload of [HandleEvent]: a position for the view to open in a maps app. */
class OpenMapEvent(val geoPosition: GeoPosition)

/**
 * Both names denote the same class, so a value of one passes as the other.
 */
typealias ShowOnMapEvent = OpenMapEvent
