/*
 * Converts EV charging DTOs into domain models. A list of point entities becomes ChargingPoint
 * markers, and a station detail DTO becomes a ChargingPointDetail emitted through an rx Single,
 * with connectors grouped by plug type and tariffs mapped down through their elements and price
 * components. Private helpers shared by both paths turn a location DTO into a LatLng and a
 * connector standard string into a PlugType. The address formatter puts a space into a postcode
 * written without one.
 */
package com.qualadex.data.usecases.ev.mapper

import ev.charging.Boundary
import ev.charging.ChargingPoint
import ev.charging.ConnectorDetail
import ev.charging.ChargingPointDetail
import ev.charging.PlugGroup
import ev.charging.PlugType
import ev.charging.PlugType.CCS
import ev.charging.PlugType.CHADEMO
import ev.charging.PlugType.OTHER
import ev.charging.PlugType.TYPE_2
import ev.charging.Tariff
import ev.charging.TariffElement
import ev.charging.TariffPriceComponent
import com.google.android.gms.maps.model.LatLng
import com.qualadex.data.isGreaterThan
import com.qualadex.data.usecases.ev.entities.ChargingStationDetailDTO
import com.qualadex.data.usecases.ev.entities.EVPointEntity
import com.qualadex.data.usecases.ev.entities.EVPointLocationDTO
import com.qualadex.data.usecases.ev.entities.EVTariffDTO
import com.qualadex.data.usecases.ev.entities.EVTariffElementDTO
import com.qualadex.data.usecases.ev.entities.EVTariffPriceComponentDTO
import java.util.Locale
import rx.Single
import map.model.Availability
import map.model.ChargerProperty
import map.model.ConnectorType

// Dutch postal code written without the space, e.g. "1234AB"
private val netherlandsPostalCodeNoSpaceRegex = """^(\d{4})(\w{2})$""".toRegex()

/**
 * Builds "street\npostcode city", using empty strings for a null receiver or null fields, so the
 * newline and separating space are always present. For example, "1234AB" matches the regex and
 * becomes "1234 AB"; a postcode that already contains a space, or doesn't match, is kept as is.
 */
fun ChargingStationDetailDTO?.getAddress(): String {
    val strStreet = this?.address ?: ""
    var strPostcode = this?.postalCode ?: ""
    val strCity = this?.city ?: ""

    if (strPostcode.isNotBlank() && !strPostcode.contains(" ")) {
        val result = netherlandsPostalCodeNoSpaceRegex.find(strPostcode)
        val groupValues = result?.groupValues

        // Three group values means the whole match plus both capture groups.
        if (groupValues?.size == 3) {
            strPostcode = "${groupValues[1]} ${groupValues[2]}"
        }
    }

    return "%s\n%s %s".format(strStreet, strPostcode, strCity)
}

/**
 * A null list maps to an empty list.
 */
fun List<EVPointEntity>?.toDomain(): List<ChargingPoint> {
    return (this ?: emptyList())
        .map {
            // Coordinates win over location; if both are null, latLng is null and the point falls
            // back to 0.0, 0.0.
            val latLng =  (it.coordinates ?: it.location)?.toLatLng()
            // An empty bounds list means no boundary; a non-empty one is read as at least four
            // values in the order minLat, minLng, maxLat, maxLng.
            val boundaries = it.bounds?.ifEmpty { null }?.let {
                Boundary(
                    minLat = it[0].toDouble(),
                    minLng = it[1].toDouble(),
                    maxLat = it[2].toDouble(),
                    maxLng = it[3].toDouble()
                )
            }

            // Available is checked first, so available 1 with charging 3 gives AVAILABLE, while
            // available 0 with charging 2 gives UNAVAILABLE.
            val availability = when {
                it.status?.available.isGreaterThan(0) -> Availability.AVAILABLE
                it.status?.charging.isGreaterThan(0) -> Availability.UNAVAILABLE
                else -> Availability.UNKNOWN
            }

            ChargingPoint(
                it.id,
                latLng?.latitude ?: 0.0,
                latLng?.longitude ?: 0.0,
                it.count?.toLong(),
                it.status?.available,
                it.status?.charging,
                it.fastCharge == 1,
                it.accessType,
                boundaries,
                it.isAffiliated == true,
                availability
            )
        }
}

/**
 * The mapping runs inside Single.create when subscribed and ends with a single onSuccess.
 */
fun ChargingStationDetailDTO.toDomain(): Single<ChargingPointDetail> {
    return Single.create { emitter ->
        val plugTypePlugGroupMap = HashMap<PlugType, PlugGroup>()
        var highestPower = 0.0
        // The Dutch flag comes from a country prefix "NL" or a name prefix "NDL" and is copied
        // into every plug group.
        val isNetherlands = country?.startsWith("NL") == true || name?.startsWith("NDL") == true
        val affiliated = affiliated == true

        evList?.filterNotNull()?.forEach { item ->
            val itemAvailability = ChargerProperty.AVAILABLE.label.equals(item.status, true)
            // Items without connectors add nothing to the groups, but availableConnectors and
            // totalConnectors below still count them.
            val connectors = item.connectors?.filterNotNull() ?: return@forEach

            connectors.forEach { connector ->
                connector.powerKwh?.let { power -> highestPower = power.coerceAtLeast(highestPower) }
                // highestPower has already been updated, so connectors with no standard or an
                // OTHER type still raise it; this return only moves to the next connector.
                val type = connector.standard?.toPlugType() ?: return@forEach

                when (type) {
                    CHADEMO, CCS, TYPE_2 -> {
                        // The first connector of a type fixes the group's tariff, and later
                        // connectors of that type don't change it.
                        if (!plugTypePlugGroupMap.containsKey(type)) {
                            plugTypePlugGroupMap[type] = PlugGroup(
                                plugType = type,
                                availableChargingSpots = 0,
                                totalChargingSpots = 0,
                                maxPower = 0.0,
                                dutch = isNetherlands,
                                affiliated = affiliated,
                                tariff = connector.tariff?.toDomain(),
                                statusList = mutableListOf()
                            )
                        }

                        // Counts go per connector, not per item: one available item with two CCS
                        // connectors adds 2 to both totals and two status strings, with a null
                        // status stored as "".
                        plugTypePlugGroupMap[type]?.apply {
                            if (itemAvailability) {
                                availableChargingSpots += 1
                            }

                            totalChargingSpots += 1
                            maxPower = this.maxPower.coerceAtLeast(connector.powerKwh ?: 0.0)
                            statusList?.add(item.status ?: "")
                        }
                    }
                    else -> OTHER
                }
            }
        }

        // Type 2 goes first; CCS goes before CHAdeMO
        val plugGroups = plugTypePlugGroupMap
            .values
            .sortedWith { l, r ->
                when {
                    l.plugType == TYPE_2 -> -1
                    l.plugType == CCS && r.plugType == CHADEMO -> -1
                    else -> 1
                }
            }.toList()

        val connectorDetail = ConnectorDetail(
            power = highestPower,
            plugGroups = plugGroups
        )

        // Counts items, not connectors; a null item has no status, so it isn't counted as
        // available.
        val availableConnectors = evList?.count { item ->
            ChargerProperty.AVAILABLE.label == item?.status?.lowercase(Locale.getDefault())
        } ?: 0

        // The phone number drops whitespace, brackets, parentheses and hyphens, so "+31 (0)20-123
        // 45" becomes "+3102012345".
        emitter.onSuccess(
            ChargingPointDetail(
                pointId = id,
                cpoName = owner?.name,
                address = getAddress(),
                fastCharging = fastCharge == 1,
                lat = location.toLatLng().latitude,
                lng = location.toLatLng().longitude,
                publicAccess = accessType,
                provider = owner?.name ?: "",
                phoneNumber = support
                    ?.tel
                    ?.replace(Regex("\\s"), "")
                    ?.replace("[", "")
                    ?.replace("(", "")
                    ?.replace(")", "")
                    ?.replace("]", "")
                    ?.replace("-", ""),
                connectorDetail = connectorDetail,
                availableConnectors = availableConnectors,
                totalConnectors = evList?.count() ?: 0,
                affiliated = affiliated,
            )
        )
    }
}

fun EVTariffDTO.toDomain(): Tariff {
    return Tariff(currency, elements.map { it.toDomain() })
}

fun EVTariffElementDTO.toDomain(): TariffElement {
    return TariffElement(priceComponents.map { it.toDomain() })
}

fun EVTariffPriceComponentDTO.toDomain(): TariffPriceComponent {
    return TariffPriceComponent(type, price)
}

/**
 * Coordinates are read as [longitude, latitude]. A single value is taken as longitude with
 * latitude 0.0, and null or empty coordinates give 0.0, 0.0.
 */
private fun EVPointLocationDTO?.toLatLng(): LatLng {
    return if (this?.coordinates?.isNotEmpty() == true) {
        if (coordinates.size < 2) LatLng(0.0, coordinates[0]) else LatLng(coordinates[1], coordinates[0])
    } else {
        LatLng(0.0, 0.0)
    }
}

/**
 * Matches ConnectorType keys ignoring case, and any other string maps to OTHER.
 */
private fun String.toPlugType(): PlugType {
    return when {
        equals(ConnectorType.CHAdeMO.key, true) -> CHADEMO
        equals(ConnectorType.CCS.key, true) -> CCS
        equals(ConnectorType.TYPE2.key, true) -> TYPE_2
        else -> OTHER
    }
}
