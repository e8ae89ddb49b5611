/*
 * Each test builds its subject directly, without launching an activity. It then checks the exact
 * adapter notifications, observer values or NavOptions that the subject produces. tearDown ends
 * the app process after every test.
 */
package de.ka.jamit.schwabe.utils

import android.os.Bundle
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.ka.jamit.schwabe.base.event.NavigateToEvent
import de.ka.jamit.schwabe.endAppProcess
import de.ka.jamit.schwabe.views.bottomsheetpicker.BottomSheetPickerItemViewModel
import de.seracom.psa.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules the screens rest on: list diffing and load-more row, distinct live data, navigation animations. */
@RunWith(RobolectricTestRunner::class)
class BaseRulesTest {

    @After
    fun tearDown() = endAppProcess()

    @Test
    fun observableListDiffsAndDropsLoadMoreRow() {
        // Titles are "key:text". Rows count as the same item when the key matches, and as the same
        // content only when the whole title matches.
        fun row(key: String, text: String) = BottomSheetPickerItemViewModel("$key:$text") {}
        val list = ObservableList(object : DiffUtil.ItemCallback<BottomSheetPickerItemViewModel>() {
            override fun areItemsTheSame(a: BottomSheetPickerItemViewModel, b: BottomSheetPickerItemViewModel) =
                a.getTitle().substringBefore(':') == b.getTitle().substringBefore(':')
            override fun areContentsTheSame(a: BottomSheetPickerItemViewModel, b: BottomSheetPickerItemViewModel) = a.getTitle() == b.getTitle()
        })
        val changes = mutableListOf<String>()
        list.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { changes += "insert $start $count" }
            override fun onItemRangeRemoved(start: Int, count: Int) { changes += "remove $start $count" }
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { changes += "change $start $count" }
        })
        // Adding the first two rows gives a single insert of 2 at 0.
        list.addAll(listOf(row("1", "a"), row("2", "b")))
        // The update is diffed against the list: key 3 is new, so it gives "insert 2 1". Key 2
        // keeps its identity but "b" became "B", so it gives "change 1 1". Key 1 is unchanged and
        // gives nothing. The insert is reported before the change.
        list.update(listOf(row("1", "a"), row("2", "B"), row("3", "c")))
        assertEquals(listOf("insert 0 2", "insert 2 1", "change 1 1"), changes)

        var loadMore = 0
        list.setLoadMoreListener { loadMore++ }
        // A themed context, so the row layouts can resolve theme attributes when they inflate.
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        (0 until list.itemCount).forEach { list.onBindViewHolder(list.onCreateViewHolder(parent, list.getItemViewType(it)), it) }
        // Creating and binding every row once calls the load-more listener exactly once.
        assertEquals(1, loadMore)
        list.removeLast()
        // removeLast drops the last row, leaving the first two rows in order.
        assertEquals(listOf("1:a", "2:B"), list.items.map { it.getTitle() })
    }

    @Test
    fun distinctLiveDataSkipsEqualValues() {
        // A repeat of the current value is dropped, but a value equal to an older one is delivered
        // again. So a, a, b, b, a gives a, b, a.
        val data = DistinctLiveData<String>()
        val seen = mutableListOf<String>()
        data.observeForever(Observer { seen += it })
        // Idling the main looper after each update lets a posted value reach the observer before
        // the next update.
        listOf("a", "a", "b", "b", "a").forEach { data.update(it); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf("a", "b", "a"), seen)
    }

    @Test
    fun navigationMapsAnimationTypesAndClearsBackStack() {
        // Holds the NavOptions of the latest navigate call.
        var options: NavOptions? = null
        // A navigator registered as "test" that records the options it receives and shows nothing.
        @Navigator.Name("test")
        class TestNavigator : Navigator<NavDestination>() {
            override fun createDestination() = NavDestination(this)
            override fun navigate(d: NavDestination, args: Bundle?, o: NavOptions?, e: Extras?): NavDestination { options = o; return d }
            override fun popBackStack() = true
        }
        val controller = NavController(RuntimeEnvironment.getApplication())
        val navigator = TestNavigator()
        controller.navigatorProvider.addNavigator(navigator)
        // Graph 100 holds destinations 1 and 2, with 1 as the start.
        controller.graph = NavGraph(controller.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            id = 100
            addDestination(navigator.createDestination().apply { id = 1 })
            addDestination(navigator.createDestination().apply { id = 2 })
            startDestination = 1
        }
        NavigationHelper.navigate(controller, NavigateToEvent(2, animType = NavigationHelper.AnimationType.SLIDE_UP))
        // SLIDE_UP maps to slide_up_in on enter and slide_down_out on pop exit.
        assertEquals(R.anim.slide_up_in, options!!.enterAnim)
        assertEquals(R.anim.slide_down_out, options!!.popExitAnim)
        // Without clearBackStack nothing is popped, so popUpTo stays -1.
        assertEquals(-1, options!!.popUpTo)
        NavigationHelper.navigate(controller, NavigateToEvent(2, clearBackStack = true, animType = NavigationHelper.AnimationType.MODAL))
        // MODAL switches the enter animation to alternative_enter_anim.
        assertEquals(R.anim.alternative_enter_anim, options!!.enterAnim)
        // With clearBackStack, popUpTo is 1, the graph's start destination, even though the
        // current destination is 2.
        assertEquals(1, options!!.popUpTo)
    }
}
