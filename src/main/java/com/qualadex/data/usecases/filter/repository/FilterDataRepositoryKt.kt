/*
 * Preference keys shared by the filter repository, which uses them for reading, saving and
 * clearing the map filter.
 */
@file:JvmName("FilterDataRepositoryKt")

package com.qualadex.data.usecases.filter.repository

internal const val KEY_MAP_FILTER_PROPERTIES = "key_map_filter_properties"
internal const val KEY_MAP_FILTER_MIN_POWER = "key_map_filter_min_power"
internal const val KEY_MAP_FILTER_MAX_POWER = "key_map_filter_max_power"
internal const val KEY_MAP_FILTER_MIN_POWER_INDEX = "key_map_filter_min_power_index"
internal const val KEY_MAP_FILTER_MAX_POWER_INDEX = "key_map_filter_max_power_index"
