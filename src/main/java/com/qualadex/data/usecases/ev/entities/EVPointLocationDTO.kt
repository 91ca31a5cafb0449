/*
 * Gson-mapped type string and list of coordinate numbers, both optional.
 */
package com.qualadex.data.usecases.ev.entities

import com.google.gson.annotations.SerializedName

data class EVPointLocationDTO(
	@SerializedName("type") val type: String?,
	@SerializedName("coordinates") val coordinates: List<Double>?
)
