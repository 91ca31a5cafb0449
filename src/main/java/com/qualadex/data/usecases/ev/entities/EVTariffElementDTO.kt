package com.qualadex.data.usecases.ev.entities

import g7.c_2

/**
 * priceComponents is declared non-null, but the list may still be empty.
 */
data class EVTariffElementDTO(
	@c_2("price_components") val priceComponents: List<EVTariffPriceComponentDTO>,
)
