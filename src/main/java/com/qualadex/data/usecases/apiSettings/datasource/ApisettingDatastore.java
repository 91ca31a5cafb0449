/*
 * Contract for API settings sources: every source emits settings as an Observable. The Disk
 * sub-interface adds synchronous cache access, expiry checks and the device id, and Cloud adds the
 * consent calls.
 */
package com.qualadex.data.usecases.apiSettings.datasource;

import com.qualadex.data.usecases.apiSettings.entities.ApiSettingsEntity;
import com.qualadex.data.usecases.apiSettings.entities.ConsentTextEntity;

import rx.Observable;

public interface ApisettingDatastore {
    Observable<ApiSettingsEntity> apiSettings();
    interface Disk {
        ApiSettingsEntity getApiSettings();
        void put(ApiSettingsEntity apiSettingsEntity);
        boolean isCached();
        boolean isExpired();
        void evictAll();
        public String getDeviceUUID();
        public Observable<String> getDeviceUUIDObservable();
    }

    interface Cloud {
        Observable<Boolean> giveConsent(String device_id, String consent_text_Id);
        Observable<ConsentTextEntity> getConsent(String consent_text_id);
    }
}
