/*
 * Declares the settings calls: the settings document, the version check, reading and giving
 * privacy consent, the device id and two links.
 */
package repository;

import appinfo.AppVersion;
import model.KeyValue;
import rx.Observable;
import settings.RemoteConfig;

/**
 * The app settings document, the version check and the privacy consent.
 */
public interface ApiSettingsRepository {

    Observable<RemoteConfig> fetchApiSettings();

    Observable<RemoteConfig> getApiSettingsForceFromCloud();

    /**
     * ConsentRepository appends a device_id query to the type, so the type need not be a bare
     * name.
     */
    Observable<KeyValue> getConsent(String type);

    String getDeviceUUID();

    Observable<AppVersion> getAppVersion(String appVersion);

    String getInfolink();

    String getWmsUrl();

    Observable<Boolean> giveConsent(String type, String deviceUuid);
}
