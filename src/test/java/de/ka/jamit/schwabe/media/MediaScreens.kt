/*
 * Each instance sets up a fresh app start for one test. It clears process-wide singletons, skips
 * onboarding, presents the main process on a validated Wi-Fi network, launches MainActivity and,
 * when given a code, logs in and waits for the cached user. The instance helpers find the current
 * screen and act on views by their visible text, idling after each action. The companion starts
 * the backend on the build's port, searches view trees, polls conditions and ends the process.
 * Tests create it after backend() and call end() afterwards.
 */
package de.ka.jamit.schwabe.media

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.core.content.FileProvider
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.example.contentpersistor.cache.ContentCache
import de.ka.jamit.schwabe.Device
import de.ka.jamit.schwabe.binding.SchwabeEditBinding
import de.ka.jamit.schwabe.endAppProcess
import de.ka.jamit.schwabe.repo.repositories.SchwabeService
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.seracom.psa.R
import org.junit.Assert.assertTrue
import org.koin.core.context.KoinContextHandler
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A returning user's device (onboarding done), optionally logged in with an access code, driven through the app's views. */
class MediaScreens(accessCode: String? = "PSA-1234") {

    /**
     * Assigned once in init, only after preferences, process name and network are prepared.
     */
    val activity: MainActivity

    init {
        // The reset also runs here, not only in end(), so a singleton left by an earlier test is
        // gone before this launch.
        endContentPersistor()
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
            .putBoolean("prefs_should_onboarding_be_shown", false).commit()
        // The app's main process (WorkManager schedules only there) on a validated network, as
        // WorkManager wants before it runs network-bound work.
        ShadowApplication.setProcessName(app.applicationInfo.processName)
        val network = app.getSystemService(ConnectivityManager::class.java)
        // The active network gets Wi-Fi transport and both the internet and validated
        // capabilities.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED).forEach { c -> shadowOf(it).addCapability(c) }
        })
        activity = Device.launch() as MainActivity
        // A null code leaves the device logged out, which the favourite-without-log-in test relies
        // on.
        if (accessCode != null) {
            val users = KoinContextHandler.get().get<SchwabeService>()
            // blockingGet waits for the fetch, but the cache can fill later, so the cached user is
            // polled for separately.
            users.fetchUserResponse(accessCode).blockingGet()
            waitUntil { users.getCachedUser() != null }
        }
    }

    /**
     * The nav host's primary navigation fragment, which is what the tests treat as the current
     * screen. The `!!` throws if no nav host or primary fragment is set.
     */
    val fragment: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Positions are zero-based: 1 is the media list and 2 is the favourites, as the tests use
     * them.
     */
    fun tab(position: Int) = activity.getBinding()!!.bottomNavigation.setCurrentItem(position).also { Device.idle() }

    /**
     * Only the current fragment's views are read, so a snack outside that view is not included;
     * waitForSnack reads the whole window instead.
     */
    fun texts(): List<String> = Device.visibleTexts(fragment.requireView())

    /**
     * Matches substrings, so "3 Treffer" also matches "3 Treffer mit Filter". waitUntil returns
     * quietly on timeout, so the assertion reports the texts that were actually present.
     */
    fun waitFor(text: String) = waitUntil { texts().any { it.contains(text) } }.also {
        assertTrue("'$text' not in ${texts()}", texts().any { it.contains(text) })
    }

    /**
     * Needs an exact text match anywhere in the window.
     */
    fun waitForSnack(text: String) = waitUntil { Device.visibleTexts(activity.window.decorView).contains(text) }.also {
        assertTrue("snack '$text' not shown", Device.visibleTexts(activity.window.decorView).contains(text))
    }

    fun search(bar: SchwabeEditBinding, query: String) {
        bar.text.setText(query)
        // Fires the search action on the bar's EditText after setting the query. An empty query is
        // how the tests clear a search.
        bar.text.editText!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Device.idle()
    }

    /**
     * Runs the toolbar menu item with that id, flags 0, as if it had been picked.
     */
    fun menu(id: Int) = activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0).also { Device.idle() }

    fun click(text: String, root: View = fragment.requireView()) {
        // If the found item takes no clicks itself and is not a CompoundButton, the first
        // descendant with a click listener gets the click. The `!!` throws if there is none.
        val view = itemWith(text, root)
        (if (view.hasOnClickListeners() || view is CompoundButton) view else find(view) { it.hasOnClickListeners() }!!).performClick()
        Device.idle()
    }

    /** The text's view itself when it takes clicks, else the list row (or card) that shows it. */
    fun itemWith(text: String, root: View = fragment.requireView()): View {
        waitFor(text)
        // The first shown TextView whose text equals the text exactly, in depth-first order. A
        // substring only satisfies the waitFor above it.
        var view: View = find(root) { it is TextView && it.text.toString() == text && it.isShown }!!
        // Climbs until it reaches a view with a click listener, a CompoundButton, or a direct
        // child of a RecyclerView. For example, a title inside a row with no listeners of its own
        // climbs to that row's root.
        while (!view.hasOnClickListeners() && view !is CompoundButton && view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    companion object {
        /** The backend stand-in on the port the build's BASE_URL names (-Dapp.baseUrl lets parallel builds differ). */
        val port = java.net.URI(de.seracom.psa.BuildConfig.BASE_URL).port

        /**
         * Each call starts a new backend, which the test stops in tearDown.
         */
        fun backend() = de.ka.jamit.schwabe.backend.BackendStandIn().start(port)

        /**
         * Searches depth-first, checking the parent before its children. The lazy sequence stops
         * at the first match, so earlier children win.
         */
        fun find(view: View, predicate: (View) -> Boolean): View? = when {
            predicate(view) -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), predicate) }.firstOrNull()
            else -> null
        }

        /**
         * Defaults to 10 seconds of wall time and returns quietly on timeout. Some calls pass a
         * short time on purpose and expect the condition never to hold.
         */
        fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + seconds * 1000
            while (!condition() && System.currentTimeMillis() < deadline) { Device.idle(); Thread.sleep(20) }
            Device.idle()
        }

        /** Ends the app process as endAppProcess does, with the content persistor's cache and WorkManager. */
        fun end() {
            // The process is ended first, then the singletons it held are cleared.
            endAppProcess()
            endContentPersistor()
        }

        /** A new process starts without them: FileProvider caches its roots, App Startup runs each initializer once, WorkManager's refuses a second run. */
        private fun endContentPersistor() {
            // These static fields are found by name through reflection. If a library's private
            // field names differ, getDeclaredField throws NoSuchFieldException here.
            ContentCache::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            WorkManagerImpl.setDelegate(null)
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        }
    }
}
