package com.qualadex.data.usecases.ev.entities

import g7.c_2

/**
 * Every contact property is nullable, so any channel may be absent.
 */
data class EVPointSupportDTO(
	@c_2("email") val email: String?,
	@c_2("facebook_page") val facebookPage: String?,
	@c_2("tel") val tel: String?,
	@c_2("twitter_webcare") val twitterWebcare: String?
)
