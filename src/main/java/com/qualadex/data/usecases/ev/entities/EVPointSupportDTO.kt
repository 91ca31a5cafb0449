/*
 * Gson-mapped contact fields. Each is a nullable string read from the JSON key in its annotation,
 * such as facebook_page.
 */
package com.qualadex.data.usecases.ev.entities

import com.google.gson.annotations.SerializedName

data class EVPointSupportDTO(
	@SerializedName("email") val email: String?,
	@SerializedName("facebook_page") val facebookPage: String?,
	@SerializedName("tel") val tel: String?,
	@SerializedName("twitter_webcare") val twitterWebcare: String?
)
