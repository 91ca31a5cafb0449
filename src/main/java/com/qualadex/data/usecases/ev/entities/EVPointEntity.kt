package com.qualadex.data.usecases.ev.entities

import g7.c_2

/**
 * Every property is nullable, so callers must handle any one being absent. location and
 * coordinates share one type.
 */
data class EVPointEntity(
	@c_2("id") val id: String?,
	@c_2("access_type") val accessType: String?,
	@c_2("location") val location: EVPointLocationDTO?,
	@c_2("power") val power: Double?,
	@c_2("fast_charge") val fastCharge: Int?,
	@c_2("status") val status: EVPointStatusDTO?,
	@c_2("affiliated") val isAffiliated: Boolean?,
	@c_2("hash") val hash: String?,
	@c_2("count") val count: Int?,
	@c_2("geometry") val coordinates: EVPointLocationDTO?,
	@c_2("bounds") val bounds: List<Double>?
)
