package com.qualadex.data.usecases.places.mapper

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/** The device's location as the point that a place search is biased to and measured from. */
fun Location.toDomain(): LatLng = LatLng(latitude, longitude)

/** The visible map area as the bounds that a place search looks in first. */
fun LatLngBounds.toDomain(): LatLngBounds = this
