/*
 * Gson-mapped tariff element holding the list read from price_components.
 */
package com.qualadex.data.usecases.ev.entities

import com.google.gson.annotations.SerializedName

data class EVTariffElementDTO(
	@SerializedName("price_components") val priceComponents: List<EVTariffPriceComponentDTO>,
)
