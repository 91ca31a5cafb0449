/*
 * Supplies ApiSettingsDataMapper instances for dependency injection, and get builds a new mapper
 * on every call.
 */
package com.qualadex.data.usecases.apiSettings.mapper;

import javax.inject.Provider;

public final class ApiSettingsDataMapper_Factory implements Provider<ApiSettingsDataMapper> {

    /**
     * The holder class delays creating the shared factory until create is first called, and class
     * initialization makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final ApiSettingsDataMapper_Factory INSTANCE = new ApiSettingsDataMapper_Factory();
    }

    public static ApiSettingsDataMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ApiSettingsDataMapper newInstance() {
        return new ApiSettingsDataMapper();
    }

    @Override
    public ApiSettingsDataMapper get() {
        return newInstance();
    }
}
