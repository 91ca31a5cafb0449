/*
 * Declares the actions a filter screen sends to its presenter. There are single toggles for
 * properties, plus one batch apply of location, connector, price and power choices;
 * FilterPresenter implements it.
 */
package app.filter

import app.mvp.Listener

interface FilterActions : Listener<FilterView> {
    fun setFavouriteFilter(enabled: Boolean)
    fun setPublicFilter(enabled: Boolean)
    fun setChargingFilter(enabled: Boolean)
    fun setAvailableFilter(enabled: Boolean)
    fun setSemiPublicFilter(enabled: Boolean)

    fun applyFilters(
        chargingStation: Boolean,
        garages: Boolean,
        ccs: Boolean,
        type2: Boolean,
        chademo: Boolean,
        priceRangeStart: Double,
        priceRangeEnd: Double,
        powerRangeStart: Int,
        powerRangeEnd: Int
    )
}
