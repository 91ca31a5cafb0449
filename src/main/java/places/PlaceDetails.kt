package places

/**
 * Where a place lies.
 */
data class PlaceDetails(val location: Location) {

    data class Location(val latitude: Double?, val longitude: Double?)
}
