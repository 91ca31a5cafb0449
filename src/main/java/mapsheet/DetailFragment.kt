package mapsheet

import api.model.Vehicle

/**
 * The cards overview that the drawer shows: the numbers of cards, plates and parked cars (as the
 * texts shown) and the vehicle that is selected. A view model, despite its name.
 */
class DetailFragment {
    private var cards = "0"
    private var plates = "0"
    private var parked = "0"
    private val vehicles = ArrayList<Vehicle>()

    val cardCount: String
        get() = cards

    val plateCount: String
        get() = plates

    val parkedCount: String
        get() = parked

    /** The first vehicle added: the selected one. */
    val selectedVehicle: Vehicle?
        get() = vehicles.firstOrNull()

    fun setCardCount(count: String) {
        cards = count
    }

    fun setVehicleCount(count: String) {
        plates = count
    }

    fun setParkedCount(count: String) {
        parked = count
    }

    fun addVehicle(vehicle: Vehicle) {
        vehicles.add(vehicle)
    }
}
