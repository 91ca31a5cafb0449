/*
 * Gson model of one element of EVDTO's connectors list, with an optional nested EVTariffDTO
 * tariff.
 */
package com.qualadex.data.usecases.ev.entities

import com.google.gson.annotations.SerializedName

/**
 * Voltage, amperage and power_kwh are read as separate nullable doubles; none is derived from the
 * others.
 */
data class EVConnectorDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("standard")
    val standard: String?,
    @SerializedName("format")
    val format: String?,
    @SerializedName("power_type")
    val powerType: String?,
    @SerializedName("voltage")
    val voltage: Double?,
    @SerializedName("amperage")
    val amperage: Double?,
    @SerializedName("last_updated")
    val lastUpdated: String?,
    @SerializedName("power_kwh")
    val powerKwh: Double?,
    @SerializedName("tariff")
    val tariff: EVTariffDTO?
)
