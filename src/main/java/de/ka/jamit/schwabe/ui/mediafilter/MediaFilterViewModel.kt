/*
 * Drives the media filter screen: it picks one of three named SelectionState objects from a bundle
 * key, loads filter groups from MediaRepository into four bindable lists and restores the ticks
 * stored in that state. applySelection copies the ticked ids back into that state and leaves the
 * screen; the toolbar reset clears every tick before calling it. onRestoreState must run first,
 * since the loading and saving paths both use currentFilter.
 */
package de.ka.jamit.schwabe.ui.mediafilter

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarAction
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.selection.SelectionState
import de.ka.jamit.schwabe.repo.api.models.MediaFilterCollection
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.MediaRepository
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.ObservableList
import de.seracom.psa.R
import org.koin.core.get
import org.koin.core.qualifier.named

class MediaFilterViewModel(app: Application) : BaseAndroidViewModel(app) {

    private val repo: MediaRepository by lazy(LazyThreadSafetyMode.NONE) { get<MediaRepository>() }

    private val searchFilter: SelectionState = get(named("media_search_filter"))
    private val favouritesFilter: SelectionState = get(named("favourites_search_filter"))
    private val indicationFilter: SelectionState = get(named("indication_filter"))

    val indicationSwitch = ObservableBoolean(true)

    val categoriesList: ObservableList<MediaFilterItem> = ObservableList()

    val productsList: ObservableList<MediaFilterItem> = ObservableList()

    val indicationAreasList: ObservableList<MediaFilterItem> = ObservableList()

    val mediaTypesList: ObservableList<MediaFilterItem> = ObservableList()

    /**
     * Placeholder until onRestoreState swaps in one of the three named states; until then, saves
     * go to this private object.
     */
    private var currentFilter: SelectionState = SelectionState()

    val filterChanged: DistinctLiveData<Boolean> = DistinctLiveData(false)


    val colors = intArrayOf(
        colorProvider.getColor(R.color.schwabeGreen75),
        colorProvider.getColor(R.color.schwabeGreen50)
    )

    private var toolbarConfig4 = ToolbarConfig(
        true,
        strings.getString(R.string.media_filter),
        ToolbarAction.CLOSE,
        menuRes = R.menu.filter_menu,
        menuCallbackMap = hashMapOf(
            R.id.resetFilter to this::resetFiltersAndClose
        )
    )

    override var toolbarConfig: ToolbarConfig? = toolbarConfig4

    override fun onRestoreState(bundle: Bundle) {
        val key = bundle.getString("media_filter_key", "media_search_filter")

        // unknown or missing keys fall back to the media search filter
        currentFilter = when (key) {
            "indication_filter" -> indicationFilter
            "favourites_search_filter" -> favouritesFilter
            else -> searchFilter
        }

        // The switch is off only for the indication filter: key "indication_filter" turns it off,
        // and loadFilters then leaves indication areas out of its request.
        indicationSwitch.set(currentFilter != indicationFilter)
        loadFilters()
    }

    private fun clearSelections() {
        productsList.items.forEach { filterItem ->
            filterItem.selected.set(false)
        }
        categoriesList.items.forEach { filterItem ->
            filterItem.selected.set(false)
        }
        indicationAreasList.items.forEach { filterItem ->
            filterItem.selected.set(false)
        }
        mediaTypesList.items.forEach { filterItem ->
            filterItem.selected.set(false)
        }
    }

    private fun resetFiltersAndClose() {
        clearSelections()
        applySelection()
    }

    /**
     * Appends to lists that loadFilters has just emptied; a null group adds no rows, but its list
     * is still notified. The ticks are restored only after all four lists are filled.
     */
    private fun setFilter(collection: MediaFilterCollection) {
        collection.categories?.values?.forEach { value ->
            categoriesList.add(
                MediaFilterItem(value)
            )
        }
        categoriesList.notifyDataSetChanged()

        collection.products?.values?.forEach { value ->
            productsList.add(
                MediaFilterItem(value)
            )
        }
        productsList.notifyDataSetChanged()

        collection.indicationAreas?.values?.forEach { value ->
            indicationAreasList.add(
                MediaFilterItem(value)
            )
        }
        indicationAreasList.notifyDataSetChanged()

        // Like the other three lists, notifyDataSetChanged follows this one.
        collection.mediaTypes?.values?.forEach { value ->
            mediaTypesList.add(
                MediaFilterItem(value)
            )
        }
        mediaTypesList.notifyDataSetChanged()

        selectValues(currentFilter)
    }

    /**
     * Each list maps to one set of the state: categories to ids, products to labels, indication
     * areas to values, media types to keys. selectValues reads the same mapping, so both must
     * change together. Every set is cleared first, so unticked rows leave nothing behind.
     */
    private fun saveSelections(state: SelectionState) {
        state.ids.clear()
        state.ids.addAll(
            categoriesList.items.filter { filterItem -> filterItem.selected.get() }.map { filterItem -> filterItem.item.id })
        state.labels.clear()
        for (item in productsList.items) {
            if (item.selected.get()) {
                state.labels.add(item.item.id)
            }
        }
        state.values.clear()
        for (area in indicationAreasList.items) {
            if (area.selected.get()) {
                state.values.add(area.item.id)
            }
        }
        state.keys.clear()
        for (type in mediaTypesList.items) {
            if (type.selected.get()) {
                state.keys.add(type.item.id)
            }
        }
    }

    fun applySelection() {
        saveSelections(currentFilter)
        goBack()
    }

    /**
     * Ticks a row only if its id is in the matching set; ids in the state with no row are ignored
     * but stay there until the next save clears them.
     */
    private fun selectValues(state: SelectionState) {
        clearSelections()

        productsList.items.forEach { p -> p.selected.set(state.labels.contains(p.item.id)) }
        categoriesList.items.forEach { c -> c.selected.set(state.ids.contains(c.item.id)) }
        indicationAreasList.items.forEach { i -> i.selected.set(state.values.contains(i.item.id)) }
        mediaTypesList.items.forEach { m -> m.selected.set(state.keys.contains(m.item.id)) }
    }

    fun loadFilters() {

        clearSelections()
        // Emptying all four lists first keeps setFilter from appending a second copy of each group
        // when the filters are reloaded.
        categoriesList.clear()
        productsList.clear()
        indicationAreasList.clear()
        mediaTypesList.clear()

        // without indication areas only these facets are requested
        val facets: String? = if (indicationSwitch.get()) null else "categories,products,media_types"

        // The second callback hands the loaded collection to setFilter, errors go to
        // handleNetworkError, and the third callback's value is passed to filterChanged.update.
        repo.getFilterCollection(facets)
            .subscribeSingle(
                this::handleNetworkError,
                this::setFilter,
                { filterChanged.update(it) }
            )
    }

}
