/*
 * Gson model of one element of the station's evses list, holding its connectors; its timestamp key
 * is last_update, not last_updated.
 */
package com.qualadex.data.usecases.ev.entities

import com.google.gson.annotations.SerializedName

data class EVDTO(
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("last_update")
    val lastUpdate: String?,
    @SerializedName("evse_id")
    val evseId: String?,
    @SerializedName("connectors")
    val connectors: List<EVConnectorDTO>?
)
