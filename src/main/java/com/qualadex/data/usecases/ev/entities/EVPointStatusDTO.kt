package com.qualadex.data.usecases.ev.entities

import g7.c_2

/**
 * Both counts are nullable Ints, so a missing count is distinct from zero.
 */
data class EVPointStatusDTO(
	@c_2("available") val available: Int?,
	@c_2("charging") val charging: Int?
)
