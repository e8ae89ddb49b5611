/*
 * Builds Google Maps marker icons for events by decoding a selected or unselected marker drawable,
 * copying it into a mutable bitmap and drawing white text onto that copy. Events whose category is
 * "Print/Online" get a fixed label string. Other events get their rounded kilometre distance with
 * a unit label, or a plain icon when no location is known. It also derives a capped radius in
 * kilometres from the map's visible region. The Application comes lazily from Koin on first use,
 * so Koin must be started before any marker is built.
 */
package de.ka.jamit.schwabe.ui.events.map

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.location.Location

import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

import de.ka.jamit.schwabe.repo.api.models.Event
import de.seracom.psa.R

import org.koin.core.KoinComponent
import org.koin.core.get

import kotlin.math.min
import kotlin.math.roundToInt

object EventMarkerFactory: KoinComponent {

  /**
   * NONE mode does no locking, so the first access should not race between threads.
   */
  private val application: Application by lazy(LazyThreadSafetyMode.NONE) { get<Application>() }

  fun getApp() = application

  fun calculateRadius(googleMap: GoogleMap): Int {
    val visibleRegion = googleMap.projection.visibleRegion
    val leftLatLng = visibleRegion.nearLeft
    val rightLatLng = visibleRegion.nearRight
    val bottomLatLng = visibleRegion.farLeft
    val topLatLng = visibleRegion.farRight
    val lineHorizontal = FloatArray(2)
    // distance between the midpoints of the left and the right edge of the visible region
    Location.distanceBetween(
      ((leftLatLng.latitude + bottomLatLng.latitude) / 2),
      ((leftLatLng.longitude + bottomLatLng.longitude) / 2),
      ((rightLatLng.latitude + topLatLng.latitude) / 2),
      ((rightLatLng.longitude + topLatLng.longitude) / 2),
      lineHorizontal
    )
    // The distance in metres is truncated to whole kilometres, then doubled and capped. For
    // example, 150,600 m gives 150 and then 300, while 450,000 m gives 900, which is cut to 800.
    val radius = (lineHorizontal[0] / 1000).toInt() * 2
    return min(radius, 800)
  }

  fun createMarker(event:Event, selected:Boolean, currentLocation:Location?): BitmapDescriptor {
    val originalMarker = if(selected){
      BitmapFactory.decodeResource(getApp().resources, R.drawable.ic_marker_selected)
    }  else {
      BitmapFactory.decodeResource(getApp().resources, R.drawable.ic_marker_unselected)
    }
    val config = originalMarker.config
    // Canvas can only draw on a mutable bitmap, so a mutable copy is drawn on instead of the
    // decoded original. A null config falls back to ARGB_8888.
    val mutableMarkerBitmap = originalMarker.copy(config ?: Bitmap.Config.ARGB_8888, true)

    // The category is matched by exact, case-sensitive string equality; every other value,
    // including an empty one, takes the distance branch.
    val result =  if(event.category == "Print/Online"){
      createEcmeMarker(mutableMarkerBitmap)
    } else {
      createDistanceMarker(mutableMarkerBitmap, event, currentLocation)
    }
    // The copy is made before this point, so the decoded original is no longer needed here.
    originalMarker.recycle()

    return result
  }

  private fun distanceKm(event: Event, currentLocation: Location?): Int? {
    val eventLoc = Location("")
    eventLoc.latitude = event.geoPosition.latitude
    eventLoc.longitude = event.geoPosition.longitude
    // This is null when there is no current location. Otherwise metres are turned into kilometres
    // and rounded half up: 2,499 m gives 2 and 2,500 m gives 3.
    val distanceKm  = (currentLocation?.distanceTo(eventLoc)?.div(1000.0f))?.roundToInt()
    return distanceKm
  }

  private fun createDistanceMarker(mutableMarkerBitmap: Bitmap, event: Event, currentLocation: Location?): BitmapDescriptor {
    // Despite its name, this is the display density, so text sizes act like dp values: 15 at
    // density 3 gives 45 px.
    val aspectRatio = getApp().resources.displayMetrics.density
    val distanceKm = distanceKm(event = event, currentLocation = currentLocation)

    // Without a location, the marker is returned with no text drawn on it.
    if(distanceKm == null) {
      return BitmapDescriptorFactory.fromBitmap(mutableMarkerBitmap)
    }
    val number = distanceKm.toString()
    val km = getApp().getString(R.string.distance_metric)

    val canvas = Canvas(mutableMarkerBitmap)

    val bounds = Rect()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.WHITE
      textSize = (aspectRatio * 15.0f)

      typeface = Typeface.create(ResourcesCompat.getFont(getApp(), R.font.sf_pro_display_bold), Typeface.NORMAL)
    }

    // Draw the number
    paint.getTextBounds(number, 0, number.length, bounds)
    // The text is centred horizontally and shifted 2 px left. The baseline sits at a third of the
    // bitmap height plus the text height: a 120 px bitmap with 30 px text gives 50.
    val xPosition = (mutableMarkerBitmap.width - bounds.width()) / 2.0f - 2
    val yPosition = (mutableMarkerBitmap.height + bounds.height()) / 3.0f
    canvas.drawText(number, xPosition , yPosition, paint)

    //Draw km sign
    val bounds2 = Rect()
    // The same Paint is reused, so the smaller size and regular font must be set before the unit
    // text is measured.
    paint.textSize = aspectRatio * 9.0f
    paint.typeface = Typeface.create(ResourcesCompat.getFont(getApp(), R.font.sf_pro_display_regular), Typeface.NORMAL)

    paint.getTextBounds(km, 0, km.length, bounds2)
    val xPosition2 = (mutableMarkerBitmap.width - bounds2.width()) / 2.0f - 2
    // The vertical position uses the number's bounds, not the unit's. With the numbers above, it
    // is 50 + 30 − 4 = 76, so the unit sits below the number.
    val yPosition2 = (mutableMarkerBitmap.height + bounds.height()) / 3.0f + bounds.height() - 4

    canvas.drawText(km, xPosition2, yPosition2 , paint)

    return BitmapDescriptorFactory.fromBitmap(mutableMarkerBitmap)
  }

  private fun createEcmeMarker(mutableMarkerBitmap: Bitmap): BitmapDescriptor {
    val canvas = Canvas(mutableMarkerBitmap)

    val str = getApp().getString(R.string.ecme)
    val bounds = Rect()
    val aspectRatio = getApp().resources.displayMetrics.density
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.WHITE
      textSize = (aspectRatio * 10.0f)

      typeface = Typeface.create(ResourcesCompat.getFont(getApp(), R.font.sf_pro_display_bold), Typeface.NORMAL)
    }
    paint.getTextBounds(str, 0, str.length, bounds)
    val xPosition = (mutableMarkerBitmap.width - bounds.width()) / 2.0f - 2
    // Dividing by 2.9 instead of 3 puts this single label slightly lower than the distance number.
    val yPosition =  (mutableMarkerBitmap.height + bounds.height()) / 2.9f
    canvas.drawText(str, xPosition  , yPosition, paint)
    return BitmapDescriptorFactory.fromBitmap(mutableMarkerBitmap)
  }
}
