/*
 * Caches API settings in Realm, keeps an in-memory copy, and stores the last write time and a
 * device id in preferences through FileManager. put writes the entity and stamps the time.
 * isExpired compares that stamp with a one-week limit and clears the cache when it is stale. The
 * read methods load the first stored row once and then serve the memory copy. The device id is
 * kept apart from the settings, so evictAll leaves it in place.
 */
package com.qualadex.data.usecases.apiSettings.datasource;

import android.content.Context;

import com.qualadex.data.Utils;
import com.qualadex.data.net.cache.FileManager;
import com.qualadex.data.usecases.apiSettings.entities.ApiSettingsEntity;

import android.text.TextUtils;

import io.realm.Realm;

import java.util.UUID;

import rx.Observable;

public class DiskApiSettingsDatastore implements ApisettingDatastore, ApisettingDatastore.Disk {
    // one week
    private static final long EXPIRATION_TIME = 7L * 24 * 60 * 60 * 1000;
    private final static String SETTINGS_FILE_NAME = "com.qualadex.data.usecases.apiSettings.cache.apisettingscacheimpl";
    private final static String SETTINGS_KEY_LAST_CACHE_UPDATE = "com.qualadex.data.usecases.apiSettings.cache.apisettingscacheimpl.last_cache_update";
    private final static String SETTINGS_APP_UUID = "com.qualadex.data.usecases.apiSettings.cache.apisettingscacheimpl.app.uuid";
    /**
     * Detached copy of the stored settings, loaded lazily or set by put. It is null until then and
     * becomes null again after evictAll.
     */
    private ApiSettingsEntity mAPiSettings;
    private final Context mContext;

    private final FileManager mFileManager;

    public DiskApiSettingsDatastore(Context context, FileManager fileManager) {
        if (context == null || fileManager == null) {
            throw new IllegalArgumentException("Invalid context or fileManager null parameter");
        }
        this.mContext = context;
        this.mFileManager = fileManager;
    }

    private long getLastCacheUpdateTimeMillis() {
        return this.mFileManager.getFromPreferences(this.mContext, SETTINGS_FILE_NAME, SETTINGS_KEY_LAST_CACHE_UPDATE);
    }

    private void setLastCacheUpdateTimeMillis() {
        final long currentMillis = System.currentTimeMillis();
        this.mFileManager.writeToPreferences(this.mContext, SETTINGS_FILE_NAME,
                SETTINGS_KEY_LAST_CACHE_UPDATE, currentMillis);
    }

    @Override
    public Observable<ApiSettingsEntity> apiSettings() {
        // Realm objects are tied to their instance, so copyFromRealm makes a detached copy that
        // stays usable after close. When no row is stored, the Observable emits null.
        if (mAPiSettings == null) {
            final Realm realmInstance = Realm.getDefaultInstance();
            ApiSettingsEntity entity = realmInstance.where(ApiSettingsEntity.class).findFirst();
            if (entity != null) {
                mAPiSettings = realmInstance.copyFromRealm(entity);
            }
            realmInstance.close();
        }
        return Observable.just(mAPiSettings);
    }

    @Override
    public void evictAll() {
        // Deletes every stored settings row in one transaction and clears the memory copy. The
        // update time is not reset, so isExpired still measures from the last put.
        final Realm realmInstance = Realm.getDefaultInstance();
        realmInstance.beginTransaction();
        realmInstance.delete(ApiSettingsEntity.class);
        realmInstance.commitTransaction();
        realmInstance.close();
        mAPiSettings = null;
    }

    @Override
    public ApiSettingsEntity getApiSettings() {
        if (mAPiSettings == null) {
            final Realm realmInstance = Realm.getDefaultInstance();
            ApiSettingsEntity entity = realmInstance.where(ApiSettingsEntity.class).findFirst();
            if (entity != null) {
                mAPiSettings = realmInstance.copyFromRealm(entity);
            }
            realmInstance.close();
        }
        return mAPiSettings;
    }

    @Override
    public String getDeviceUUID() {
        String uuid = this.mFileManager.getStringFromPreferences(this.mContext, SETTINGS_FILE_NAME, SETTINGS_APP_UUID);
        // An empty or missing id triggers a new one: a random UUID passed through Utils.sha1. It
        // is then stored, so later calls return the same value.
        if (TextUtils.isEmpty(uuid)) {
            uuid = Utils.sha1(UUID.randomUUID().toString());
            this.mFileManager.writeToPreferences(this.mContext, SETTINGS_FILE_NAME, SETTINGS_APP_UUID, uuid);
        }
        return uuid;
    }

    @Override
    public Observable<String> getDeviceUUIDObservable() {
        return Observable.just(getDeviceUUID());
    }

    @Override
    public boolean isCached() {
        // A memory copy counts as cached without touching Realm; otherwise any stored row counts.
        if (mAPiSettings != null) return true;
        boolean isCached = false;
        final Realm realmInstance = Realm.getDefaultInstance();
        if (realmInstance.where(ApiSettingsEntity.class).findAll().size() > 0) {
            isCached = true;
        }
        realmInstance.close();
        return isCached;
    }

    @Override
    public boolean isExpired() {
        final long currentTimeMillis = System.currentTimeMillis();
        final long lastUpdateTimeMillis = this.getLastCacheUpdateTimeMillis();
        // A stored time of 0 counts as expired. Example: a write 8 days ago gives an age of
        // 691,200,000 ms, which is above 604,800,000, so the cache is expired and evicted. A write
        // 6 days ago (518,400,000 ms) is still valid.
        boolean expired = (lastUpdateTimeMillis == 0)? true : (currentTimeMillis - lastUpdateTimeMillis > EXPIRATION_TIME);
        if (expired) {
            this.evictAll();
        }
        return expired;
    }

    @Override
    public void put(final ApiSettingsEntity apiSettingsEntity) {
        mAPiSettings = apiSettingsEntity;
        final Realm mRealm = Realm.getDefaultInstance();
        // The time is stamped right after the copy inside the same transaction block, so a copy
        // that throws leaves the old stamp in place. copyToRealmOrUpdate inserts the entity or
        // updates an existing one.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mRealm.copyToRealmOrUpdate(apiSettingsEntity);
                //adds the entity and record the caching time
                setLastCacheUpdateTimeMillis();
            }
        });
        mRealm.close();
    }
}
