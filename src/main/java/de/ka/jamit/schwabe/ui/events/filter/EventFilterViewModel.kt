/*
 * Loads event categories from EventRepository into checkable items. On apply it copies the checked
 * ones into an EventFilterState taken from Koin under the "event_filter" qualifier, then emits
 * true on that state's updates subject. The toolbar reset action unchecks every item and applies,
 * which leaves the state's categories empty.
 */
package de.ka.jamit.schwabe.ui.events.filter

import android.app.Application
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarAction
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.repo.api.models.EventCategory
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.EventRepository
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.ObservableList
import de.seracom.psa.R
import org.koin.core.get
import org.koin.core.inject
import org.koin.core.qualifier.named

class EventFilterViewModel(app: Application) : BaseAndroidViewModel(app) {

    private val toolbarState = ToolbarConfig(
        isVisible = true,
        title = strings.getString(R.string.event_filter),
        toolbarAction = ToolbarAction.CLOSE,
        menuRes = R.menu.filter_menu,
        menuCallbackMap = hashMapOf(
            R.id.resetFilter to {
                resetFiltersAndClose()
            }
        )
    )
    val eventRepository: EventRepository by inject()
    val categoriesLoading: DistinctLiveData<Boolean> = DistinctLiveData(false)
    val colors = intArrayOf(
        colorProvider.getColor(R.color.schwabeGreen75),
        colorProvider.getColor(R.color.schwabeGreen50)
    )
    val categoryItems = ObservableList<EventCategoryItem>()
    private val filterState: EventFilterState = get(named("event_filter"))

    override var toolbarConfig: ToolbarConfig? = toolbarState

    private fun resetFiltersAndClose() {
        unselectAll()
        applyFilter()
    }

    init {
        observeCategories()
    }

    /**
     * Appends one unchecked item per category without clearing, which is why observeCategories
     * clears the list first.
     */
    private fun setFilter(items: ArrayList<EventCategory>) {
        items.forEach { categoryItems.add(EventCategoryItem(it)) }
    }

    private fun unselectAll() {
        categoryItems.items.forEach { it.checked.set(false) }
    }

    /**
     * Replaces rather than merges: categories is cleared and refilled with the checked items'
     * categories in list order, and only then is updates signalled. For example, three items with
     * the first and third checked leave exactly those two categories.
     */
    private fun applySelection(filterState: EventFilterState) {
        with(filterState) {
            categories.clear()
            val selectedCategories =
                categoryItems.items.filter { it.checked.get() }.map { it.item }
            categories.addAll(selectedCategories)
            updates.onNext(true)
        }
    }

    fun applyFilter() {
        applySelection(filterState)
        hideLoader()
    }

    /**
     * Unchecks the existing items before dropping them, then requests the categories. The three
     * callbacks receive the error, the loaded list and the loading flag.
     */
    fun observeCategories() {
        unselectAll()
        categoryItems.clear()
        eventRepository.getEventCategories().subscribeSingle(
            { handleNetworkError(it) },
            { setFilter(it) },
            { categoriesLoading.update(it) }
        )
    }

}
