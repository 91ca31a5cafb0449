/*
 * Gson-mapped currency string plus the list of tariff elements that carry prices.
 */
package com.qualadex.data.usecases.ev.entities

import com.google.gson.annotations.SerializedName

data class EVTariffDTO(
	@SerializedName("currency") val currency: String,
	@SerializedName("elements") val elements: List<EVTariffElementDTO>,
)
