package com.qualadex.data.usecases.ev.entities

import g7.c_2

/**
 * price has no currency of its own. The enclosing EVTariffDTO holds it.
 */
data class EVTariffPriceComponentDTO(
	@c_2("type") val type: String,
	@c_2("price") val price: Double,
)
