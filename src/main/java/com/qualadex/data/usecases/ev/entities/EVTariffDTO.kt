package com.qualadex.data.usecases.ev.entities

import g7.c_2

/**
 * Unlike the point types, both properties here are declared non-null.
 */
data class EVTariffDTO(
	@c_2("currency") val currency: String,
	@c_2("elements") val elements: List<EVTariffElementDTO>,
)
