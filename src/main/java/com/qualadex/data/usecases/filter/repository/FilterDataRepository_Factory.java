/*
 * Yields FilterDataRepository objects backed by an Android SharedPreferences taken from a
 * Provider. create wraps the provider, get resolves it, and newInstance builds the repository from
 * a preferences object supplied directly.
 */
package com.qualadex.data.usecases.filter.repository;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class FilterDataRepository_Factory implements Provider<FilterDataRepository> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public FilterDataRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public FilterDataRepository get() {
        // The preferences are fetched again on each get, and a new repository is built every time.
        return newInstance(sharedPreferencesProvider.get());
    }

    public static FilterDataRepository_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new FilterDataRepository_Factory(sharedPreferencesProvider);
    }

    public static FilterDataRepository newInstance(SharedPreferences sharedPreferences) {
        return new FilterDataRepository(sharedPreferences);
    }
}
