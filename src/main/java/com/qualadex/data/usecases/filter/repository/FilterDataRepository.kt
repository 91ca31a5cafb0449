/*
 * Stores the map filter in SharedPreferences and rebuilds it from there. Reading starts from the
 * saved set of selected names, or from a default set when nothing is saved. Reset clears every
 * filter key and then saves that default set again, with the garage location switched on or off
 * and the charging station always included. Saving writes the whole filter and reports true at
 * once.
 */
package com.qualadex.data.usecases.filter.repository

import android.content.SharedPreferences
import repository.FilterRepository
import map.model.ChargerProperty
import map.model.ConnectorType
import map.model.LocationType
import map.model.MapFilter
import map.model.findPropertyByName
import rx.Emitter
import rx.Observable
import rx.schedulers.Schedulers

class FilterDataRepository(private val sharedPreferences: SharedPreferences) : FilterRepository {

    /**
     * Returns the saved names, or by default every location type except CHARGING_STATION, every
     * charger property except FAVOURITE and AVAILABLE, and every connector type.
     */
    private fun getFilterSettings(): Set<String> {
        val chargerAttribute = ChargerProperty.values().toList().filter {
            it != ChargerProperty.FAVOURITE && it != ChargerProperty.AVAILABLE
        }.map { it.name }
        val locationTypes = LocationType.values().toList().filter {
            it != LocationType.CHARGING_STATION
        }.map{ it.name }
        val chargeType = ConnectorType.values().toList().map { it.name }

        val default = (locationTypes + chargerAttribute + chargeType).toSet()
        return sharedPreferences.getStringSet(KEY_MAP_FILTER_PROPERTIES, default) ?: setOf()
    }

    override fun getMapFilter(): Observable<MapFilter> = Observable.create<MapFilter>({
        var settings = getFilterSettings()
        val connectorTypes = ConnectorType.values().toList().map{ it.name}

        // If no connector type is selected, all connector types are selected
        if (settings.intersect(connectorTypes).isEmpty()) {
            settings += connectorTypes
        }

        // mapNotNull drops any saved name whose lookup returns null.
        val showProperties = settings.mapNotNull { it.findPropertyByName() }
        // When nothing is saved, the power range defaults to 3.0 to 351.0 and the indexes to 0 and
        // 8.
        val minPower = sharedPreferences.getFloat(KEY_MAP_FILTER_MIN_POWER, 3.0f).toDouble()
        val maxPower = sharedPreferences.getFloat(KEY_MAP_FILTER_MAX_POWER, 351.0f).toDouble()

        val minPowerIndex = sharedPreferences.getInt(KEY_MAP_FILTER_MIN_POWER_INDEX, 0)
        val maxPowerIndex = sharedPreferences.getInt(KEY_MAP_FILTER_MAX_POWER_INDEX, 8)

        it.onNext(MapFilter(showProperties, minPower, maxPower, minPowerIndex, maxPowerIndex))
        it.onCompleted()
    }, Emitter.BackpressureMode.BUFFER).subscribeOn(Schedulers.computation())

    override fun resetMapFilter(showGarage: Boolean): Observable<MapFilter> {
        with(sharedPreferences.edit()) {
            remove(KEY_MAP_FILTER_PROPERTIES)
            remove(KEY_MAP_FILTER_MIN_POWER)
            remove(KEY_MAP_FILTER_MAX_POWER)
            remove(KEY_MAP_FILTER_MIN_POWER_INDEX)
            remove(KEY_MAP_FILTER_MAX_POWER_INDEX)
            apply()

            // apply updates the in-memory preferences at once, so this read already sees the
            // removed key and returns the default set.
            val filter = getFilterSettings().toMutableSet()

            if (!showGarage) {
                filter.remove(LocationType.GARAGE.name)
            } else {
                filter += LocationType.GARAGE.name
            }

            // Always add charging station to the map.
            filter += LocationType.CHARGING_STATION.name
            putStringSet(KEY_MAP_FILTER_PROPERTIES, filter)
            apply()
        }

        return getMapFilter()
    }

    /**
     * Properties are saved by their toString form, so that form must match what findPropertyByName
     * resolves when the filter is read back.
     */
    override fun setMapFilter(mapFilter: MapFilter): Observable<Boolean> {
        with(sharedPreferences.edit()) {
            putStringSet(KEY_MAP_FILTER_PROPERTIES, mapFilter.showProperties.map{ it.toString()}.toSet())
            putFloat(KEY_MAP_FILTER_MIN_POWER, mapFilter.minPower.toFloat())
            putFloat(KEY_MAP_FILTER_MAX_POWER, mapFilter.maxPower.toFloat())
            putInt(KEY_MAP_FILTER_MIN_POWER_INDEX, mapFilter.minPowerIndex)
            putInt(KEY_MAP_FILTER_MAX_POWER_INDEX, mapFilter.maxPowerIndex)
            apply()
        }

        // apply writes in the background and reports no outcome, so the result is always true.
        return Observable.just(true)
    }
}
