/*
 * Inflates every file under src/main/res/layout, resolving its id by reflection on R.layout, and
 * checks the data-bound ones: their root tag, and that DataBindingUtil.bind returns a binding on
 * that same root. Layouts whose root carries no "layout/" tag count as plain and are skipped.
 */
package de.ka.jamit.schwabe.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.ka.jamit.schwabe.endAppProcess
import de.seracom.psa.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every data-bound layout inflates through DataBindingUtil into the binding class that
 * DataBinderMapperImpl names for it: fails when a layout's tags, ids or view classes drift from its
 * binding.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    @After
    fun tearDown() = endAppProcess()

    @Test
    fun everyDataBoundLayoutInflatesIntoItsBinding() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(activity)
        val parent = FrameLayout(activity)
        // The path is relative to the working directory, so the test must run from the module
        // directory; a missing folder makes list() return null and the !! fail.
        val bound = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.mapNotNull { name ->
            val root = inflater.inflate(R.layout::class.java.getField(name).getInt(null), parent, false)
            val tag = root.tag as? String ?: return@mapNotNull null
            if (!tag.startsWith("layout/")) return@mapNotNull null
            // A file named item_x must carry the tag layout/item_x_0.
            assertEquals("layout/${name}_0", tag)
            val binding: ViewDataBinding? = DataBindingUtil.bind(root)
            assertTrue("$name has no binding", binding != null && binding.root === root)
            binding!!.javaClass.simpleName
        }
        // This count fails as soon as a data-bound layout is added or removed without it being
        // updated.
        assertEquals(54, bound.size)
    }
}
