/*
 * Gson maps a station-detail JSON payload onto this model, turning snake_case keys into camelCase
 * properties through SerializedName. The evses array becomes EVDTO entries, which hold
 * EVConnectorDTO connectors; operator and owner share one model.
 */
package com.qualadex.data.usecases.ev.entities

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle null for absent keys. fast_charge arrives as
 * an Int rather than a Boolean, and affiliated as a Boolean.
 */
data class ChargingStationDetailDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("postal_code")
    val postalCode: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("last_updated")
    val lastUpdated: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("access_type")
    val accessType: String?,
    @SerializedName("fast_charge")
    val fastCharge: Int?,
    @SerializedName("power")
    val powerInKw: Double?,
    @SerializedName("evses")
    val evList: List<EVDTO>?,
    @SerializedName("operator")
    val operator: ChargingStationOperatorOwnerDTO?,
    @SerializedName("owner")
    val owner: ChargingStationOperatorOwnerDTO?,
    @SerializedName("location")
    val location: EVPointLocationDTO?,
    @SerializedName("status")
    val status: EVPointStatusDTO?,
    @SerializedName("support")
    val support: EVPointSupportDTO?,
    @SerializedName("affiliated")
    val affiliated: Boolean?
)
