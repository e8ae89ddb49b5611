package de.ka.jamit.schwabe

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * What a device does on the app's start that Robolectric, the host here, leaves out or that the
 * start program and the tests share: the manifest's content providers are created (Robolectric
 * lists them but creates none), and the launcher intent's activity is started.
 */
object Device {

    /** The activities that launch() started, so that a test can end them as the app's process ends. */
    val launched = ArrayList<ActivityController<out Activity>>()

    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // A package with no providers gives null here, which orEmpty turns into an empty list.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // Fails at once when the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        // Recorded before setup, so endAppProcess also ends an activity whose setup throws. The
        // idle call runs the work its start posted.
        return Robolectric.buildActivity(launcher, intent).also { launched += it }.setup().get().also { idle() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A hidden view hides its whole subtree, and blank texts are left out. Texts come in
     * depth-first child order.
     */
    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
