package com.qualadex.data.usecases.ev.entities

import g7.c_2

/**
 * Both properties are nullable, and the coordinates list has no fixed length.
 */
data class EVPointLocationDTO(
	@c_2("type") val type: String?,
	@c_2("coordinates") val coordinates: List<Double>?
)
