/*
 * Holds the editable state of the filter screen: a set of selected criteria and two ranges, which
 * start at 3.0 to 351.0 and 0 to 8. The presenter fills it from a stored MapFilter and reads it
 * back when saving.
 */
package app.filter

import map.model.FilterCriterion
import map.model.MapFilter

class MapFilterViewModel {
    private var selectedFilters = HashSet<FilterCriterion>()
    private var zoomRange = ZOOM_RANGE_MIN to ZOOM_RANGE_MAX
    private var priceRange = MIN_PRICE to MAX_PRICE

    fun getFilterList(): List<FilterCriterion> {
        return selectedFilters.toList()
    }

    fun getZoomRange(): Pair<Int, Int> {
        return zoomRange
    }

    /**
     * Returns the live set, not a copy, unlike getFilterList.
     */
    val filterSet: HashSet<FilterCriterion>
        get() = selectedFilters

    fun applyMapFilter(mapFilter: MapFilter) {
        // This only adds, so criteria already selected stay selected even if mapFilter does not
        // list them.
        mapFilter.showProperties.map {
            selectedFilters.add(it)
        }
        priceRange = mapFilter.minPower to mapFilter.maxPower
        zoomRange = mapFilter.minPowerIndex to mapFilter.maxPowerIndex
    }

    fun setZoomRange(zoomRange: Pair<Int, Int>) {
        this.zoomRange = zoomRange
    }

    fun setPriceRange(priceRange: Pair<Double, Double>) {
        this.priceRange = priceRange
    }

    fun setFilterEnabled(enabled: Boolean, filterProperty: FilterCriterion) {
        if (enabled) {
            selectedFilters.add(filterProperty)
        } else {
            selectedFilters.remove(filterProperty)
        }
    }

    fun clearFilters() {
        // A new set is assigned here, so a set fetched earlier through filterSet keeps its old
        // contents.
        selectedFilters = HashSet()
    }

    companion object {
        private const val MIN_PRICE = 3.0
        private const val MAX_PRICE = 351.0
        private const val ZOOM_RANGE_MIN = 0
        private const val ZOOM_RANGE_MAX = 8
    }
}
