/*
 * Fetches API settings from the network and runs the endpoints that depend on them. Only
 * apiSettings() calls a fixed address, and it stores each non-null result in the disk store. Every
 * other call first asks the factory for a store, which may be disk or cloud, then takes the
 * settings it emits and joins their base URL with an endpoint path. When that path goes through a
 * cloud fetch, the settings are written to disk again, so later calls can read them from the
 * cache.
 */
package com.qualadex.data.usecases.apiSettings.datasource;

import com.qualadex.data.exception.ObservableTransformations;
import com.qualadex.data.usecases.apiSettings.ApiSettingsApi;
import com.qualadex.data.usecases.apiSettings.entities.ApiSettingsEntity;
import com.qualadex.data.usecases.apiSettings.entities.ConsentTextEntity;
import com.qualadex.data.usecases.apiSettings.entities.appInfo.AppVersionEntity;

import rx.functions.Action1;

import rx.functions.Func1;

import retrofit2.Response;

import rx.Observable;

public class CloudApiSettingsDatastore implements ApisettingDatastore, ApisettingDatastore.Cloud {
    private final ApiSettingsApi mRestAPi;
    private final ApiSettingsDatastoreFactory mDatastoreFactory;

    /**
     * Runs for each settings item the network call emits; null items are skipped, so this action
     * never hands null to the disk store.
     */
    private final Action1<ApiSettingsEntity> saveToCacheAction = new Action1<ApiSettingsEntity>() {
        @Override
        public void call(ApiSettingsEntity apiSettingsEntity) {
            if (apiSettingsEntity != null) {
                mDatastoreFactory.createDiskDataStore().put(apiSettingsEntity);
            }
        }
    };

    public CloudApiSettingsDatastore(ApiSettingsApi mRestAPi, ApiSettingsDatastoreFactory mDatastoreFactory) {
        this.mRestAPi = mRestAPi;
        this.mDatastoreFactory = mDatastoreFactory;
    }

    @Override
    public Observable<ApiSettingsEntity> apiSettings() {
        // Only the settings use a fixed address (the system property parkeren.settings.url may
        // replace it, e.g. with a local server). Every other endpoint is built from the base URL
        // they contain.
        return mRestAPi.getApiSettings(System.getProperty("parkeren.settings.url", "https://storage.example/app-settings/settings_gateway.json"))
                .compose(ObservableTransformations.resultToResponseWithHttpErrorHandling())
                .doOnNext(saveToCacheAction);
    }

    public Observable<AppVersionEntity> getAppVersion(final String platform, final String version, final String deviceToken) {
        // The base URL and the path are joined as plain strings with no slash added, so the stored
        // base URL must end with one. For example, a base of '<host>/' gives '<host>/api/version'.
        return mDatastoreFactory.create().apiSettings().flatMap(apiSettingsEntity -> mRestAPi.getAppInfo(apiSettingsEntity.getBaseUrl() + "api/version", platform, version, deviceToken)
        .compose(ObservableTransformations.resultToResponseWithHttpErrorHandling()));
    }

    @Override
    public Observable<ConsentTextEntity> getConsent(String consent_text_id) {
        return mDatastoreFactory.create().apiSettings()
                .flatMap(apiSettingsEntity -> mRestAPi.getConsent(apiSettingsEntity.getBaseUrl() + "api/v2/consent/" + consent_text_id)
                .compose(ObservableTransformations.<ConsentTextEntity>resultToResponseWithHttpErrorHandling()));
    }


    public Observable<Void> getServerStatus() {
        return mDatastoreFactory.create().apiSettings()
                .flatMap(apiSettingsEntity -> mRestAPi.getServerStatus(apiSettingsEntity.getBaseUrl() + "api/available"))
                .compose(ObservableTransformations.<Void>resultToResponseWithHttpErrorHandling());
    }

    @Override
    public Observable<Boolean> giveConsent(final String device_id, final String consent_text_id) {
        // Applies httpErrorHandling to the raw response instead of converting a Result, then maps
        // the status code. A 200 gives true, and any other code that reaches the map, such as 204,
        // gives false.
        return mDatastoreFactory.create().apiSettings()
                .flatMap(apiSettingsEntity -> mRestAPi.giveConsent(apiSettingsEntity.getBaseUrl() + "api/v2/consent", device_id, consent_text_id)
                .compose(ObservableTransformations.<Void>httpErrorHandling())).map(new Func1<Response<Void>, Boolean>() {
                    @Override
                    public Boolean call(Response<Void> voidResponse) {
                        boolean success = voidResponse.code() == 200;
                        return success;
                    }
                });
    }
}
