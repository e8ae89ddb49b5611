// Stands in for Play services' map renderer, which does not run under Robolectric (SupportMapFragment
// never calls back): a GoogleMap whose camera, visible region, markers and listeners are computed here,
// on a 400 x 700 dp screen, as the renderer would compute them; nothing is drawn.
package com.google.android.gms.maps

import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zze
import com.google.android.gms.internal.maps.zzt
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.zzar
import com.google.android.gms.maps.internal.zzn
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Proxy
import kotlin.math.cos
import kotlin.math.pow

class MapStandIn {

    var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
    val markers = ArrayList<MarkerOptions>()
    private val drawn = LinkedHashMap<zzt, MarkerOptions>()
    private var idleListener: zzn? = null
    private var clickListener: zzar? = null

    val map = GoogleMap(proxy(IGoogleMapDelegate::class.java) { name, args ->
        when (name) {
            "getCameraPosition" -> camera
            "moveCamera", "animateCamera" -> {
                // animateCamera applies the update at once here, in the same call. GoogleMap
                // instead moves the camera over a duration.
                @Suppress("UNCHECKED_CAST")
                camera = (ObjectWrapper.unwrap(args[0] as com.google.android.gms.dynamic.IObjectWrapper) as (CameraPosition) -> CameraPosition)(camera)
                Handler(Looper.getMainLooper()).post { idleListener?.onCameraIdle() }
                null
            }
            "addMarker" -> marker(args[0] as MarkerOptions)
            "clear" -> { drawn.clear(); markers.clear(); null }
            "getProjection" -> proxy(IProjectionDelegate::class.java) { n, _ -> if (n == "getVisibleRegion") visibleRegion() else null }
            "setOnCameraIdleListener" -> { idleListener = args[0] as zzn?; null }
            "setOnMarkerClickListener" -> { clickListener = args[0] as zzar?; null }
            else -> null
        }
    })

    /** A tap on the marker drawn at this snippet, as the renderer hands it to the click listener. */
    fun tap(snippet: String): Boolean = clickListener!!.zza(drawn.keys.first { drawn[it]!!.snippet == snippet })

    private fun marker(options: MarkerOptions): zzt {
        lateinit var self: zzt
        self = proxy(zzt::class.java) { name, args ->
            when (name) {
                "getPosition" -> options.position
                "getSnippet" -> options.snippet
                "getTitle" -> options.title
                "getId" -> "m" + System.identityHashCode(self)
                "remove" -> { drawn.remove(self); markers.remove(options); null }
                "zzj" -> if (args.isEmpty()) System.identityHashCode(self) else args[0] === self
                else -> null
            }
        }
        drawn[self] = options
        markers += options
        return self
    }

    private fun visibleRegion(): VisibleRegion {
        val lngSpan = 360.0 * WIDTH / (256 * 2.0.pow(camera.zoom.toDouble()))
        val latSpan = lngSpan * HEIGHT / WIDTH * cos(Math.toRadians(camera.target.latitude))
        val t = camera.target
        val sw = LatLng(t.latitude - latSpan / 2, t.longitude - lngSpan / 2)
        val ne = LatLng(t.latitude + latSpan / 2, t.longitude + lngSpan / 2)
        return VisibleRegion(sw, LatLng(sw.latitude, ne.longitude), LatLng(ne.latitude, sw.longitude), ne, LatLngBounds(sw, ne))
    }

    companion object {
        private const val WIDTH = 400.0
        private const val HEIGHT = 700.0

        /** Camera updates and marker icons are made by factories that the renderer initialises. */
        fun install() {
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { name, args ->
                val update: (CameraPosition) -> CameraPosition = when (name) {
                    "newCameraPosition" -> { _ -> args[0] as CameraPosition }
                    "newLatLngZoom" -> { _ -> CameraPosition(args[0] as LatLng, args[1] as Float, 0f, 0f) }
                    "newLatLng" -> { c -> CameraPosition(args[0] as LatLng, c.zoom, 0f, 0f) }
                    else -> { c -> c }
                }
                ObjectWrapper.wrap(update)
            })
            BitmapDescriptorFactory.zza(proxy(zze::class.java) { _, args -> ObjectWrapper.wrap(args.firstOrNull()) })
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
                when (method.name) {
                    "asBinder" -> null
                    "hashCode" -> System.identityHashCode(self)
                    "equals" -> self === args[0]
                    else -> answer(method.name, args ?: emptyArray()) ?: when (method.returnType) {
                        // Any call this stub does not answer returns false, 0, 0f or null and has
                        // no effect. For example, listeners other than camera idle and marker
                        // click are never kept, whereas GoogleMap would act on those calls.
                        java.lang.Boolean.TYPE -> false
                        Integer.TYPE -> 0
                        java.lang.Float.TYPE -> 0f
                        else -> null
                    }
                }
            } as T
    }
}
