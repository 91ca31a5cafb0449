package ev.detail

import ev.charging.ChargingPointDetail

/**
 * The charging point's sheet as its presenter fills it.
 */
interface EvPointDetailView {
    fun setFavoriteChecked(checked: Boolean)

    fun showPointDetail(evPointDetail: ChargingPointDetail)
}
