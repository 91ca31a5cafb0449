/*
 * Gson model holding the name and website of a station operator or owner.
 */
package com.qualadex.data.usecases.ev.entities

import com.google.gson.annotations.SerializedName

data class ChargingStationOperatorOwnerDTO(
    @SerializedName("name")
    val name: String?,
    @SerializedName("website")
    val website: String?
)
