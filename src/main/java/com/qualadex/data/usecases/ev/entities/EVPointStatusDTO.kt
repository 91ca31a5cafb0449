/*
 * Gson-mapped available and charging counts; each is null when its key is missing.
 */
package com.qualadex.data.usecases.ev.entities

import com.google.gson.annotations.SerializedName

data class EVPointStatusDTO(
	@SerializedName("available") val available: Int?,
	@SerializedName("charging") val charging: Int?
)
