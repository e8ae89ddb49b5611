/*
 * Robolectric tests drive the app's screens through MediaScreens against a BackendStandIn,
 * covering the favourites tab, its search and empty state, and the offline PDF copies kept for
 * favoured media. Each test gets a fresh backend in setUp, and tearDown ends the screens before
 * stopping that backend. Tests seed an account's favourites before building MediaScreens, then
 * poll with waitFor or waitUntil, because sync and downloads finish in the background. Stopping
 * the backend partway through cuts the connection, so later steps must be served from data already
 * on the device.
 */
package de.ka.jamit.schwabe.media

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatToggleButton
import android.widget.ProgressBar
import androidx.room.Room
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.example.contentpersistor.cache.ContentCache
import com.example.contentpersistor.repository.db.PersistedContentDatabase
import de.ka.jamit.schwabe.backend.BackendStandIn
import de.ka.jamit.schwabe.repo.repositories.MediaRepository
import de.ka.jamit.schwabe.ui.favorite.FavoriteFragment
import de.ka.jamit.schwabe.ui.media.detail.MediaDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Favourites (synced list, search with its offline fallback, empty states) and the offline download of favoured files. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class FavouritesTest {

    /**
     * Created anew for each test; tests seed favourites on its accounts and stop it to simulate
     * losing the connection.
     */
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

    @Test
    fun favouritesSyncSearchAndFallBackOffline() {
        // Seeded before MediaScreens starts so the sync on log-in already sees m-2 and m-4 as
        // favoured; the Cardiol title is left unfavoured.
        backend.account("PSA-1234").favorites += listOf("m-2", "m-4")
        val screens = MediaScreens()
        // The assertion below shows that tab index 2 holds FavoriteFragment.
        screens.tab(2)
        assertTrue(screens.fragment is FavoriteFragment)
        screens.waitFor("Pulmofit Patientenbroschüre")
        screens.waitFor("Atemwegsstudie 2023")
        assertFalse(screens.texts().contains("Cardiol Studienübersicht"))

        val bar = (screens.fragment as FavoriteFragment).binding.mEmptyState
        screens.search(bar, "Pulmofit")
        // "1 Treffer" confirms that the Pulmofit query matched exactly one favourite.
        screens.waitFor("1 Treffer")
        assertFalse(screens.texts().contains("Atemwegsstudie 2023"))
        screens.search(bar, "Cardiol")
        // A title that exists but is not favoured gives the no-results text, so search covers
        // favourites only.
        screens.waitFor("Keine Favoriten gefunden")

        // With the backend stopped, this search must be answered from the locally stored
        // favourites and still filter out Pulmofit.
        backend.stop()
        screens.search(bar, "Atemwegsstudie")
        screens.waitFor("Atemwegsstudie 2023")
        assertFalse(screens.texts().contains("Pulmofit Patientenbroschüre"))
    }

    @Test
    fun favouritesBeyondTheFirstPageStayAfterTheSync() {
        // Twelve favourites; the test expects every one to be stored, not only those of a first
        // page.
        backend.account("PSA-1234").favorites += (1..12).map { "m-$it" }
        MediaScreens()
        val media = KoinContextHandler.get().get<MediaRepository>()
        // Polls the repository itself until all twelve entities are stored; the set comparison
        // ignores order.
        MediaScreens.waitUntil { media.getFavoredEntities().size == 12 }
        assertEquals((1..12).map { "m-$it" }.toSet(), media.getFavoredEntities().map { it.mediaId }.toSet())
    }

    @Test
    fun emptyStates() {
        // No favourites are seeded for PSA-5678, so the tab shows its empty-state text.
        val screens = MediaScreens("PSA-5678")
        screens.tab(2)
        screens.waitFor("Noch keine Favoriten")
    }

    @Test
    fun favouredFileIsDownloadedAndOpensFromTheLocalCopy() {
        val screens = MediaScreens()
        screens.tab(1)
        val card = screens.itemWith("Atemwegsstudie 2023")
        (MediaScreens.find(card) { it is AppCompatToggleButton } as CompoundButton).performClick()
        // Clicking the card's toggle favours the media; the next line checks that the backend
        // recorded m-4.
        screens.waitForSnack("Zu den Favoriten hinzugefügt")
        assertTrue("m-4" in backend.account("PSA-1234").favorites)

        val offline = File(RuntimeEnvironment.getApplication().filesDir, "offlineFiles")
        MediaScreens.waitUntil(20) { offline.listFiles().orEmpty().any { it.name.endsWith(".pdf") && it.length() > 0 } }
        // single also requires exactly one PDF in offlineFiles, and the file must start with a PDF
        // header.
        assertTrue(offline.listFiles().orEmpty().single { it.name.endsWith(".pdf") }.readText().startsWith("%PDF"))

        screens.tab(2)
        val item = screens.itemWith("Atemwegsstudie 2023")
        // The item's ProgressBar reaching 100 marks the finished download in the list.
        MediaScreens.waitUntil { (MediaScreens.find(item) { it is ProgressBar } as ProgressBar).progress == 100 }
        assertEquals(100, (MediaScreens.find(item) { it is ProgressBar } as ProgressBar).progress)

        // Once the backend is down, the detail screen and the PDF can only come from the local
        // copy.
        backend.stop()
        screens.click("Atemwegsstudie 2023")
        assertTrue(screens.fragment is MediaDetailFragment)
        screens.click("PDF öffnen")
        // Opening the PDF starts an ACTION_VIEW activity that Robolectric's shadow records; it is
        // polled because the start can come later.
        MediaScreens.waitUntil { shadowOf(screens.activity).peekNextStartedActivity() != null }
        val pdf = shadowOf(screens.activity).nextStartedActivity!!
        assertEquals(Intent.ACTION_VIEW, pdf.action)
        assertEquals("de.seracom.psa.provider", pdf.data!!.authority)
        // The URI points to the provider authority under /offline_files/, so the viewer gets the
        // downloaded file rather than a remote address.
        assertTrue(pdf.data!!.path!!.let { it.startsWith("/offline_files/") && it.endsWith(".pdf") })
    }

    @Test
    fun unfavouredFileIsDeletedFromTheDevice() {
        backend.account("PSA-1234").favorites += "m-4"
        val screens = MediaScreens()
        screens.tab(2)
        val item = screens.itemWith("Atemwegsstudie 2023")
        MediaScreens.waitUntil(20) { (MediaScreens.find(item) { it is ProgressBar } as ProgressBar).progress == 100 }
        // A lambda, so every call lists the directory afresh and waitUntil sees the deletion.
        val pdfs = { File(RuntimeEnvironment.getApplication().filesDir, "offlineFiles").listFiles().orEmpty().filter { it.name.endsWith(".pdf") } }
        assertEquals(1, pdfs().size)

        (MediaScreens.find(item) { it is AppCompatToggleButton } as CompoundButton).performClick()
        MediaScreens.waitUntil(20) { pdfs().isEmpty() }
        assertTrue("m-4" !in backend.account("PSA-1234").favorites)
        assertEquals(emptyList<File>(), pdfs())
    }

    @Test
    fun favouriteDownloadsIntoAnIndexLeftAtSchemaVersionFour() {
        val app = RuntimeEnvironment.getApplication()
        val index = app.getDatabasePath("persisted-content-database")
        // Building the database and opening it writable creates the index file at the current
        // schema before it is closed.
        Room.databaseBuilder(app, PersistedContentDatabase::class.java, index.name).build().apply { openHelper.writableDatabase; close() }
        // The stored version is then lowered to 4, so the app opens an index left at that version;
        // the test expects the favourite to download anyway.
        SQLiteDatabase.openDatabase(index.path, null, 0).use { it.version = 4 }
        backend.account("PSA-1234").favorites += "m-4"
        MediaScreens()
        val offline = File(app.filesDir, "offlineFiles")
        MediaScreens.waitUntil(20) { offline.listFiles().orEmpty().any { it.name.endsWith(".pdf") && it.length() > 0 } }
        assertTrue(offline.listFiles().orEmpty().any { it.name.endsWith(".pdf") && it.length() > 0 })
    }

    @Test
    fun downloadThatFailsStaysQueuedForARetry() {
        val screens = MediaScreens()
        screens.tab(1)
        screens.click("Atemwegsstudie 2023")
        backend.stop()
        screens.click("PDF öffnen")
        // The log-in's sync ran the download work once already; the work appended for this file fails and waits for a retry.
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        val infos = { work.getWorkInfosForUniqueWork("download_files").get() }
        val retried = { info: WorkInfo -> info.state == WorkInfo.State.ENQUEUED && info.runAttemptCount > 0 }
        // Stops either when an enqueued work has already run, or when more than one work has
        // finished, so the assertion below fails instead of waiting out the timeout.
        MediaScreens.waitUntil { infos().any(retried) || infos().size > 1 && infos().all { it.state.isFinished } }
        assertTrue(infos().any(retried))
        var pending = emptyList<String>()
        Thread { pending = ContentCache.getInstance()!!.unusedEntries.map { it.contentUrl } }.apply { start(); join() }
        // The failed file's URL stays among unusedEntries, so a later attempt can still fetch it.
        assertTrue(pending.any { it.endsWith("/files/m-4.pdf") })
    }
}
