/*
 * Exercises the media detail screen and the video player through MediaScreens, with a backend on
 * the port from the build's BASE_URL. The 2000dp-high qualifier lays out more list rows at once,
 * so rows further down can be found by their text. Each test builds its own MediaScreens, which
 * launches and optionally logs in. tearDown runs MediaScreens.end() before stopping the backend,
 * so the next test starts from reset singletons. Started activities are read from the Robolectric
 * shadow one at a time, in the order they were launched.
 */
package de.ka.jamit.schwabe.media

import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.navigation.fragment.findNavController
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import de.ka.jamit.schwabe.Device
import de.ka.jamit.schwabe.backend.BackendStandIn
import de.ka.jamit.schwabe.ui.media.detail.MediaDetailFragment
import de.ka.jamit.schwabe.ui.media.detail.VideoActivity
import de.seracom.psa.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Media detail (labels, open, share, favour, comment) and the video player, from the media list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MediaDetailTest {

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

    /**
     * tab(1) selects the second bottom-navigation item, the media list. From there the medium is
     * opened by its visible title.
     */
    private fun openDetail(screens: MediaScreens, title: String) {
        screens.tab(1)
        screens.click(title)
        assertTrue(screens.fragment is MediaDetailFragment)
    }

    private fun nextStarted(screens: MediaScreens): Intent {
        // peekNextStartedActivity does not consume anything, so the loop can wait for a start to
        // be recorded. nextStartedActivity then takes that start, so the following call sees the
        // next one.
        MediaScreens.waitUntil { shadowOf(screens.activity).peekNextStartedActivity() != null }
        return shadowOf(screens.activity).nextStartedActivity!!
    }

    @Test
    fun detailOpensSharesFavoursAndComments() {
        val screens = MediaScreens()
        openDetail(screens, "Cardiol Studienübersicht")
        // Each label is awaited in turn: the type, title, date, description and open button of the
        // first medium.
        listOf("PDF", "Cardiol Studienübersicht", "01.03.2024", "Ergebnisse der Studien zu Cardiol", "PDF öffnen").forEach { screens.waitFor(it) }
        val binding = (screens.fragment as MediaDetailFragment).binding
        val toggle = MediaScreens.find(binding.root) { it is AppCompatToggleButton } as CompoundButton
        assertTrue(screens.fragment.let { it as MediaDetailFragment }.viewModel.thumbnailUrl.get()!!.endsWith("/files/m-1.png"))

        // Opening fetches a local copy first and hands it out through the FileProvider.
        screens.click("PDF öffnen")
        val pdf = nextStarted(screens)
        assertEquals(Intent.ACTION_VIEW, pdf.action)
        assertEquals("application/pdf", pdf.type)
        // The file URI is checked by scheme and authority together, and its path must lie under
        // /offline_files/ and end in .pdf.
        assertEquals("content://de.seracom.psa.provider", "${pdf.data!!.scheme}://${pdf.data!!.authority}")
        assertTrue(pdf.data!!.path!!.let { it.startsWith("/offline_files/") && it.endsWith(".pdf") })

        // Opening a medium that is not a favourite sends no unfavour request.
        assertFalse(backend.requests.any { it.startsWith("DELETE ") })
        // The first click adds the favourite and shows a snack, and the backend account must then
        // contain m-1. The second click removes it again.
        toggle.performClick()
        screens.waitForSnack("Zu den Favoriten hinzugefügt")
        MediaScreens.waitUntil { "m-1" in backend.account("PSA-1234").favorites }
        assertTrue("m-1" in backend.account("PSA-1234").favorites)
        toggle.performClick()
        MediaScreens.waitUntil { "m-1" !in backend.account("PSA-1234").favorites }
        assertFalse("m-1" in backend.account("PSA-1234").favorites)

        // "Kommentieren" navigates to the chat destination, checked through the fragment's nav
        // controller.
        screens.click("Kommentieren")
        assertEquals(R.id.chatFragment, screens.fragment.findNavController().currentDestination!!.id)

        // A news medium: its link opens, and the share icon hands the link on.
        screens.activity.onBackPressed(); Device.idle()
        // Two back presses leave the chat and the detail before openDetail selects the media tab
        // again.
        screens.activity.onBackPressed(); Device.idle()
        openDetail(screens, "Neues aus der Forschung")
        screens.click("Link öffnen")
        // The news medium's link is opened with its URL as the intent data.
        assertEquals("https://example.com/news/m-6", nextStarted(screens).dataString)
        (screens.fragment as MediaDetailFragment).binding.overlayImage.performClick()
        // The started intent carries the share intent under EXTRA_INTENT, as a chooser does. The
        // link is in that inner intent's EXTRA_TEXT.
        val share = nextStarted(screens).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://example.com/news/m-6", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun favouringNeedsALogIn() {
        // With no access code nobody is logged in. Clicking favourite shows the log-in snack and
        // the toggle stays unchecked.
        val screens = MediaScreens(accessCode = null)
        openDetail(screens, "Cardiol Studienübersicht")
        val toggle = MediaScreens.find(screens.fragment.requireView()) { it is AppCompatToggleButton } as CompoundButton
        toggle.performClick()
        screens.waitForSnack("Bitte anmelden, um Favoriten zu speichern")
        assertFalse(toggle.isChecked)
    }

    @Test
    fun videoPlaysTheMediumsUrl() {
        val screens = MediaScreens()
        openDetail(screens, "Blutdruck richtig messen")
        screens.waitFor("Video")
        (screens.fragment as MediaDetailFragment).binding.let { MediaScreens.find(it.root) { v -> v is com.google.android.material.floatingactionbutton.FloatingActionButton }!! }.performClick()
        // The floating action button, found as the first one in the detail view, starts
        // VideoActivity. The recorded intent is used to build that activity directly.
        val intent = nextStarted(screens)
        assertEquals(VideoActivity::class.java.name, intent.component!!.className)
        val video = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        val player = video.findViewById<PlayerView>(R.id.videoFullScreenPlayerA).player!!
        // The player's item URI is built from the backend port and the medium's file. The player
        // must be set to play and must have left the idle state.
        assertEquals("http://localhost:${MediaScreens.port}/files/m-3.mp4", player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertTrue(player.playWhenReady)
        assertTrue(player.playbackState != Player.STATE_IDLE)
        // A medium with neither content nor link URL: the player opens and stays empty.
        Robolectric.buildActivity(VideoActivity::class.java, Intent(intent).replaceExtras(Bundle())).setup()
    }
}
