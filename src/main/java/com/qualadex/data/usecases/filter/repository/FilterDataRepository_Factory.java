package com.qualadex.data.usecases.filter.repository;

import android.content.SharedPreferences;

import dc.a_2;

/**
 * Wraps one SharedPreferences provider and builds a new FilterDataRepository per get().
 */
public final class FilterDataRepository_Factory implements a_2<FilterDataRepository> {
    private final a_2<SharedPreferences> sharedPreferencesProvider;

    public FilterDataRepository_Factory(a_2<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public FilterDataRepository get() {
        // Asks the provider for SharedPreferences on every call, not once at construction.
        return newInstance(sharedPreferencesProvider.get());
    }

    public static FilterDataRepository_Factory create(a_2<SharedPreferences> sharedPreferencesProvider) {
        return new FilterDataRepository_Factory(sharedPreferencesProvider);
    }

    public static FilterDataRepository newInstance(SharedPreferences sharedPreferences) {
        return new FilterDataRepository(sharedPreferences);
    }
}
