/*
 * Gson model pairing a count with lat and lng, which arrive as strings and need parsing before
 * numeric use.
 */
package com.qualadex.data.usecases.ev.entities

import com.google.gson.annotations.SerializedName

data class EVClusterEntity(
    @SerializedName("count")
    val count: Long?,

    @SerializedName("lat")
    val lat: String?,

    @SerializedName("lng")
    val lng: String?
)
