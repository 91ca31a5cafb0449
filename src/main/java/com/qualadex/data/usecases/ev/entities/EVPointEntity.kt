/*
 * Holds one EV point record as Gson reads it from JSON. Every property is nullable, so a key
 * missing from the payload leaves its property null.
 */
package com.qualadex.data.usecases.ev.entities

import com.google.gson.annotations.SerializedName

data class EVPointEntity(
	@SerializedName("id") val id: String?,
	@SerializedName("access_type") val accessType: String?,
	@SerializedName("location") val location: EVPointLocationDTO?,
	@SerializedName("power") val power: Double?,
	@SerializedName("fast_charge") val fastCharge: Int?,
	@SerializedName("status") val status: EVPointStatusDTO?,
	@SerializedName("affiliated") val isAffiliated: Boolean?,
	@SerializedName("hash") val hash: String?,
	@SerializedName("count") val count: Int?,
	@SerializedName("geometry") val coordinates: EVPointLocationDTO?,
	@SerializedName("bounds") val bounds: List<Double>?
)
