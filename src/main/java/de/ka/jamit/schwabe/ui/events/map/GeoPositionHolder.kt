/*
 * Holds one shared, app-wide observable geo position that may be null.
 */
package de.ka.jamit.schwabe.ui.events.map

import de.ka.jamit.schwabe.repo.api.models.GeoPosition
import de.ka.jamit.schwabe.utils.DistinctLiveData

object GeoPositionHolder {
  val geoPosition = DistinctLiveData<GeoPosition?>()
}
