/*
 * Gson-mapped price component: a type label and its price as a Double.
 */
package com.qualadex.data.usecases.ev.entities

import com.google.gson.annotations.SerializedName

data class EVTariffPriceComponentDTO(
	@SerializedName("type") val type: String,
	@SerializedName("price") val price: Double,
)
