/*
 * Tests media search, paging, favourite marks, media by indication and the filter, all through
 * MediaScreens against a backend on the build's port. The backend account's favourites are changed
 * before or after the log-in to control what the log-in sync sees. The backend's recorded requests
 * show whether an unfavour was ever sent. Filter selections are checked to belong to the list they
 * were made on.
 */
package de.ka.jamit.schwabe.media

import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatToggleButton
import de.ka.jamit.schwabe.backend.BackendStandIn
import de.ka.jamit.schwabe.repo.repositories.MediaRepository
import de.ka.jamit.schwabe.ui.favorite.FavoriteFragment
import de.ka.jamit.schwabe.ui.media.MediaFragment
import de.ka.jamit.schwabe.ui.media.indications.MediaIndicationsFragment
import de.ka.jamit.schwabe.ui.mediafilter.MediaFilterFragment
import de.seracom.psa.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Media search, media by indication and the media filter, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MediaSearchTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = MediaScreens.backend()
    }

    @After
    fun tearDown() {
        MediaScreens.end()
        backend.stop()
    }

    private fun toggle(screens: MediaScreens, title: String) =
        MediaScreens.find(screens.itemWith(title)) { it is AppCompatToggleButton } as CompoundButton

    @Test
    fun searchPagesCountsAndShowsFavourites() {
        // Added before MediaScreens logs in, so the log-in's sync returns m-1 from the start.
        backend.account("PSA-1234").favorites += "m-1"
        val screens = MediaScreens()
        // The log-in's sync has stored the favourite, as the list's toggles read it from there.
        MediaScreens.waitUntil { favouritesStored().isNotEmpty() }
        screens.tab(1)
        assertTrue(screens.fragment is MediaFragment)
        screens.waitFor("Herz-Kreislauf")
        screens.waitFor("Atemwegsstudie 2023")
        // The first page lacks this older medium. "Ältere laden" loads it, and the button is gone
        // once there is nothing more to load.
        assertFalse(screens.texts().contains("Studienlage Atemwege"))
        MediaScreens.waitUntil { toggle(screens, "Cardiol Studienübersicht").isChecked }
        assertTrue(toggle(screens, "Cardiol Studienübersicht").isChecked)
        assertFalse(toggle(screens, "Pulmofit Patientenbroschüre").isChecked)

        screens.click("Ältere laden")
        screens.waitFor("Studienlage Atemwege")
        assertFalse(screens.texts().contains("Ältere laden"))

        val bar = (screens.fragment as MediaFragment).binding.searchBar
        // "Cardiol" gives 3 hits and hides the indication entries and the other product's media.
        // "Zahnpasta" gives 0 hits.
        screens.search(bar, "Cardiol")
        screens.waitFor("3 Treffer")
        assertFalse(screens.texts().contains("Herz-Kreislauf"))
        assertFalse(screens.texts().contains("Pulmofit Patientenbroschüre"))
        screens.search(bar, "Zahnpasta")
        screens.waitFor("0 Treffer")
        assertFalse(screens.texts().contains("Cardiol Studienübersicht"))

        // Clearing the query brings back the indication entries, so "Herz-Kreislauf" can be
        // clicked.
        screens.search(bar, "")
        screens.click("Herz-Kreislauf")
        assertTrue(screens.fragment is MediaIndicationsFragment)
    }

    /**
     * The favourites as stored by MediaRepository, which the list's toggles read.
     */
    private fun favouritesStored() = KoinContextHandler.get().get<MediaRepository>().getFavoredEntities()

    @Test
    fun favouriteAddedElsewhereAfterTheSyncStaysAFavourite() {
        val screens = MediaScreens()
        // Waits until the favourites request has been recorded, then adds m-1 on the backend. The
        // stored state therefore does not contain it.
        MediaScreens.waitUntil { "GET media/favorites" in backend.requests }
        backend.account("PSA-1234").favorites += "m-1"
        screens.tab(1)
        screens.waitFor("Cardiol Studienübersicht")
        // The list shows the stored state; it sends no unfavour for it.
        MediaScreens.waitUntil(2) { "m-1" !in backend.account("PSA-1234").favorites }
        assertTrue("m-1" in backend.account("PSA-1234").favorites)
        assertFalse(backend.requests.any { it.startsWith("DELETE ") })
    }

    @Test
    fun mediaByIndicationSearchesAndFiltersItsOwnList() {
        val screens = MediaScreens()
        screens.tab(1)
        // Choosing an indication opens a list of that indication's media only.
        screens.click("Atemwege")
        assertTrue(screens.fragment is MediaIndicationsFragment)
        screens.waitFor("Pulmofit Patientenbroschüre")
        assertFalse(screens.texts().contains("Cardiol Studienübersicht"))

        val bar = (screens.fragment as MediaIndicationsFragment).binding.searchBar
        screens.search(bar, "Fachinformation")
        screens.waitFor("1 Treffer")
        screens.waitFor("Pulmofit Fachinformation")
        assertFalse(screens.texts().contains("Cardiol Fachinformation"))
        screens.search(bar, "")

        // The filter opened from an indication list has no indication section. Picking
        // "Patienteninformation" narrows the list to 3 hits.
        screens.menu(R.id.filterButton)
        assertTrue(screens.fragment is MediaFilterFragment)
        screens.waitFor("Medientyp")
        assertFalse(screens.texts().contains("Indikation"))
        screens.click("Patienteninformation")
        screens.click("Filter anwenden")
        assertTrue(screens.fragment is MediaIndicationsFragment)
        screens.waitFor("3 Treffer mit Filter")
        assertFalse(screens.texts().contains("Atemwegsstudie 2023"))
    }

    @Test
    fun filterAppliesAndResetsForEachSelection() {
        val screens = MediaScreens()
        screens.tab(1)
        screens.waitFor("Atemwegsstudie 2023")
        screens.menu(R.id.filterButton)
        assertTrue(screens.fragment is MediaFilterFragment)
        // The filter opened from the general list shows all four sections.
        listOf("Indikation", "Kategorie", "Produkte", "Medientyp").forEach { screens.waitFor(it) }
        screens.click("Video")
        screens.click("Filter anwenden")
        assertTrue(screens.fragment is MediaFragment)
        screens.waitFor("1 Treffer mit Filter")
        screens.waitFor("Blutdruck richtig messen")
        assertFalse(screens.texts().contains("Atemwegsstudie 2023"))

        // Reopening the filter shows "Video" still checked. Reset returns to the list with no hit
        // count.
        screens.menu(R.id.filterButton)
        screens.waitFor("Video")
        val video = MediaScreens.find(screens.fragment.requireView()) { it is CompoundButton && it.text.toString() == "Video" } as CompoundButton
        assertTrue(video.isChecked)
        screens.menu(R.id.resetFilter)
        assertTrue(screens.fragment is MediaFragment)
        screens.waitFor("Atemwegsstudie 2023")
        assertFalse(screens.texts().any { it.contains("Treffer") })

        // The favourites list has its own filter, where "Video" starts unchecked even after the
        // media list's filter was used.
        screens.tab(2)
        assertTrue(screens.fragment is FavoriteFragment)
        screens.menu(R.id.filterButton)
        assertTrue(screens.fragment is MediaFilterFragment)
        screens.waitFor("Video")
        val video2 = MediaScreens.find(screens.fragment.requireView()) { it is CompoundButton && it.text.toString() == "Video" } as CompoundButton
        assertFalse(video2.isChecked)
    }
}
