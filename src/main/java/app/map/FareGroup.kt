package app.map

/**
 * The fare parts of one fare code.
 */
class FareGroup {
    var fareId: String? = null
    var regulationId: String? = null
    var farePartList: MutableList<ParkingTariffFormatter> = ArrayList()
    var isComplex: Boolean = false
}
