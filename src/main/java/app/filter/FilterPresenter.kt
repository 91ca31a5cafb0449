/*
 * Connects the filter view to the stored map filter. On attach it loads the saved MapFilter into
 * the shared MapFilterViewModel and binds the view. The toggles edit that model in place.
 * applyFilters writes the model's criteria and the price and power ranges back through the set use
 * case, then dismisses the view. Because the model lives as long as the presenter, selections
 * build up until they are cleared.
 */
package app.filter

import map.model.ChargerProperty
import map.model.ConnectorType
import map.model.LocationType
import map.model.MapFilter
import app.melvemex.ErrorSubscriber
import app.filter2.MapFilterUseCase
import app.filter2.ResetMapFilterUseCase
import app.filter2.SetMapFilterUseCase

class FilterPresenter(
    private val mGetMapFilter: MapFilterUseCase,
    private val mSetMapFilter: SetMapFilterUseCase,
    private val mResetMapChargingPointsFilter: ResetMapFilterUseCase,
    private val mapFilterVM: MapFilterViewModel
) : FilterActions {

    private var view: FilterView? = null

    /**
     * The view is stored before loading starts, so the first bind has a target.
     */
    override fun attachView(view: FilterView) {
        this.view = view
        loadFilter()
    }

    fun loadFilter() {
        mGetMapFilter.subscribe(
            object : ErrorSubscriber<MapFilter>() {
                override fun onNext(mapFilter: MapFilter?) {
                    mapFilter?.let {
                        mapFilterVM.applyMapFilter(it)
                        view?.bindFilter(mapFilterVM)
                    }
                }
            }
        )
    }

    override fun setFavouriteFilter(enabled: Boolean) {
        mapFilterVM.setFilterEnabled(enabled, ChargerProperty.FAVOURITE)
    }

    override fun setPublicFilter(enabled: Boolean) {
        mapFilterVM.setFilterEnabled(enabled, ChargerProperty.PUBLIC)
    }

    /**
     * Unlike the other toggles, this one asks the reset use case for a fresh filter and rebuilds
     * the model from it.
     */
    override fun setChargingFilter(enabled: Boolean) {
        mResetMapChargingPointsFilter.withGaragesEnabled(enabled).subscribe(
            object : ErrorSubscriber<MapFilter>() {
                override fun onNext(mapFilter: MapFilter?) {
                    mapFilter?.let {
                        // Clearing first matters because applyMapFilter only adds criteria;
                        // without it, old selections would survive the reset.
                        mapFilterVM.clearFilters()
                        mapFilterVM.applyMapFilter(it)
                        view?.bindFilter(mapFilterVM)
                    }
                }
            }
        )
    }

    override fun setAvailableFilter(enabled: Boolean) {
        mapFilterVM.setFilterEnabled(enabled, ChargerProperty.AVAILABLE)
    }

    override fun setSemiPublicFilter(enabled: Boolean) {
        mapFilterVM.setFilterEnabled(enabled, ChargerProperty.SEMI_PUBLIC)
    }

    override fun applyFilters(
        chargingStation: Boolean,
        garages: Boolean,
        ccs: Boolean,
        type2: Boolean,
        chademo: Boolean,
        priceRangeStart: Double,
        priceRangeEnd: Double,
        powerRangeStart: Int,
        powerRangeEnd: Int
    ) {
        // Each flag adds or removes only its own criterion, so property criteria such as FAVOURITE
        // or PUBLIC stay as they were.
        mapFilterVM.setFilterEnabled(chargingStation, LocationType.CHARGING_STATION)
        mapFilterVM.setFilterEnabled(garages, LocationType.GARAGE)
        mapFilterVM.setFilterEnabled(type2, ConnectorType.TYPE2)
        mapFilterVM.setFilterEnabled(ccs, ConnectorType.CCS)
        mapFilterVM.setFilterEnabled(chademo, ConnectorType.CHAdeMO)
        // The power bounds are stored as the model's zoom range.
        mapFilterVM.setZoomRange(powerRangeStart to powerRangeEnd)
        val priceRange = priceRangeStart to priceRangeEnd
        mapFilterVM.setPriceRange(priceRange)

        val filterList = mapFilterVM.getFilterList()
        mSetMapFilter.withMapFilter(
            MapFilter(
                filterList,
                priceRange.first,
                priceRange.second,
                powerRangeStart,
                powerRangeEnd
            )
        ).subscribe(
            object : ErrorSubscriber<Boolean>() {

                // The view closes on any emitted value, whether true, false or null.
                override fun onNext(success: Boolean?) {
                    view?.dismiss()
                }
            }
        )
    }
}
