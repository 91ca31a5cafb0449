/*
 * Filters charging stations and parking garages by tagging each with FilterCriterion values and
 * keeping those whose Marker matches the given filters. Stations are tagged from their
 * fast-charging flag, access type, free sockets and stored favourites. Garages get only their
 * location type.
 */
package app.map.filter

import app.log.AppPreferences
import ev.charging.ChargingPoint
import map.model.ChargerProperty
import map.model.FilterCriterion
import map.model.LocationType
import map.model.Marker
import map.model.matchesFilter
import garages.ParkingGarage

object StationFilter {

    /**
     * A null filter list returns an empty list, not all stations; a null station list is treated
     * as empty.
     */
    fun filterStations(
        allStations: List<ChargingPoint>?,
        filters: List<FilterCriterion>?
    ): List<ChargingPoint> {
        if (filters == null) return emptyList()
        val results = allStations ?: emptyList()

        val filteredStations = mutableListOf<ChargingPoint>()

        for (station in results) {
            val properties: MutableList<FilterCriterion> = mutableListOf()
            // Every station is tagged as a charging station; a null fastCharging counts as
            // REGULAR.
            properties.add(LocationType.CHARGING_STATION)


            // Voeg de statuswaarden/filters toe
            if (station.fastCharging == true) {
                properties.add(ChargerProperty.FAST)
            } else {
                properties.add(ChargerProperty.REGULAR)
            }

            // Bepaling van de toegang
            val access = station.publicAccess ?: ""
            // Matched ignoring case. "company" and "restricted" both count as semi-public, and any
            // other value adds no access tag.
            if (access.equals("public", ignoreCase = true)) {
                properties.add(ChargerProperty.PUBLIC)
            } else if (access.equals("company", ignoreCase = true) || access.equals("restricted", ignoreCase = true)) {
                properties.add(ChargerProperty.SEMI_PUBLIC)
            }

            // A null socket count counts as zero, so such a station is never tagged AVAILABLE.
            val sockets = station.availableSockets ?: 0
            if (sockets > 0) {
                properties.add(ChargerProperty.AVAILABLE)
            }

            // Favoriet-detectie: check op basis van AppPreferences
            if (AppPreferences.getFavoriteChargingPoints().contains(station.pointId)) {
                // Favourites are read from AppPreferences again for every station; a listed
                // pointId adds FAVOURITE.
                properties.add(ChargerProperty.FAVOURITE)
            }

            // De constructor is (T item, List<Object> properties)
            val marker = Marker(station, properties)

            if (marker.matchesFilter(filters)) {
                filteredStations.add(station)
            }
        }

        return filteredStations
    }

    fun filterParkingGarages(
        allParkingGarages: List<ParkingGarage>?,
        filters: List<FilterCriterion>?
    ): List<ParkingGarage> {
        // As for stations, null filters give an empty list.
        if (filters == null) return emptyList()
        val results = allParkingGarages ?: emptyList()

        val filteredGarages = mutableListOf<ParkingGarage>()

        for (parkingGarage in results) {
            val properties: MutableList<FilterCriterion> = mutableListOf()
            properties.add(LocationType.GARAGE)

            // De constructor is (T item, List<Object> properties)
            val marker = Marker(parkingGarage, properties)

            if (marker.matchesFilter(filters)) {
                filteredGarages.add(parkingGarage)
            }
        }

        return filteredGarages
    }
}
