/*
 * Implements the API settings repository. On each call it picks a disk or cloud datastore from
 * ApiSettingsDatastoreFactory, then maps the returned entities to domain types with
 * ApiSettingsDataMapper. Reactive methods wrap the datastore observables with map or flatMap,
 * while getApiSettings, getInfolink, getWmsUrl and getDeviceUUID read the disk store
 * synchronously. The Context is used only for the connectivity check.
 */
package com.qualadex.data.usecases.apiSettings.repository;

import android.content.Context;

import com.qualadex.data.Connectivity;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.apiSettings.datasource.ApisettingDatastore;
import com.qualadex.data.usecases.apiSettings.datasource.CloudApiSettingsDatastore;
import com.qualadex.data.usecases.apiSettings.entities.ApiSettingsEntity;
import com.qualadex.data.usecases.apiSettings.entities.ConsentTextEntity;
import com.qualadex.data.usecases.apiSettings.entities.appInfo.AppVersionEntity;
import com.qualadex.data.usecases.apiSettings.mapper.ApiSettingsDataMapper;
import com.qualadex.data.usecases.cards.dataSource.CardDatastoreFactory;

import settings.RemoteConfig;

import util.StringUtils;

import appinfo.AppVersion;

import repository.ApiSettingsRepository;

import rx.Observable;
import rx.functions.Func1;

import model.KeyValue;

public class ApiSettingsDataRepository implements ApiSettingsRepository {
    private final Context context;

    private final ApiSettingsDatastoreFactory mDatastoreFactory;
    private final ApiSettingsDataMapper mDataMapper;
    private final CardDatastoreFactory mUserDataFactory;

    public ApiSettingsDataRepository(Context context, ApiSettingsDatastoreFactory mDatastoreFactory,
                                     ApiSettingsDataMapper mDataMapper, CardDatastoreFactory mUserDataFactory) {
        this.context = context;
        this.mDatastoreFactory = mDatastoreFactory;
        this.mDataMapper = mDataMapper;
        this.mUserDataFactory = mUserDataFactory;
    }

    @Override
    public Observable<RemoteConfig> fetchApiSettings() {
        ApisettingDatastore datastore = mDatastoreFactory.create();
        // Which datastore is used is left to the factory's create method, and any null entity it
        // emits becomes a null config.
        return datastore.apiSettings().map(entity -> mDataMapper.transform(entity));
    }

    /**
     * Reads the disk store on the calling thread and returns null when the disk store yields no
     * entity.
     */
    public RemoteConfig getApiSettings() {
        ApisettingDatastore.Disk diskStore = mDatastoreFactory.createDiskDataStore();
        ApiSettingsEntity entity = diskStore.getApiSettings();

        return mDataMapper.transform(entity);
    }

    @Override
    public Observable<RemoteConfig> getApiSettingsForceFromCloud() {
        ApisettingDatastore datastore;
        // Connectivity is checked once, when this method is called, not when the observable is
        // subscribed. When offline, the stored settings are emitted instead of a cloud fetch.
        if(Connectivity.isConnected(context)){
            datastore = mDatastoreFactory.createCloudDatastore();
        }else{
            datastore = mDatastoreFactory.createDiskDataStore();
        }

        return datastore.apiSettings().map(entity -> mDataMapper.transform(entity));
    }

    @Override
    public Observable<KeyValue> getConsent(String type) {
        CloudApiSettingsDatastore cloudDatastore = mDatastoreFactory.createCloudDatastore();
        Observable<ConsentTextEntity> observable = cloudDatastore.getConsent(type);

        return observable.map(new Func1<ConsentTextEntity, KeyValue>() {
            @Override
            public KeyValue call(ConsentTextEntity consent) {
                // Emits null when the consent or its text is missing. Otherwise the key is the
                // consent id as a string, so id 7 gives "7", and the value is the text after
                // StringUtils.sanitize.
                KeyValue keyValue = null;
                if(consent != null && consent.getText() != null){
                    keyValue = new KeyValue();
                    keyValue.setKey(String.valueOf(consent.getId()));
                    keyValue.setValue(StringUtils.sanitize(consent.getText()));
                }
                return keyValue;
            }
        });
    }

    @Override
    public String getDeviceUUID(){
        ApisettingDatastore.Disk datastore = mDatastoreFactory.createDiskDataStore();
        return datastore.getDeviceUUID();
    }

    @Override
    public Observable<AppVersion> getAppVersion(final String appversion) {
        ApisettingDatastore.Disk diskDatastore = mDatastoreFactory.createDiskDataStore();
        Observable<String> device_token = diskDatastore.getDeviceUUIDObservable();

        // Each device UUID emitted by the disk store starts one cloud request, using the fixed
        // platform "Android", the caller's version string and that UUID as the token.
        return device_token.flatMap(new Func1<String, Observable<AppVersion>>() {
            @Override
            public Observable<AppVersion> call(String token) {
                CloudApiSettingsDatastore datastore = mDatastoreFactory.createCloudDatastore();
                Observable<AppVersionEntity> version =  datastore.getAppVersion("Android", appversion, token);
                return version.map(mDataMapper::transform);
            }
        });
    }

    @Override
    public String getInfolink(){
        ApisettingDatastore.Disk diskStore = mDatastoreFactory.createDiskDataStore();
        ApiSettingsEntity config = diskStore.getApiSettings();
        RemoteConfig result = mDataMapper.transform(config);
        // Falls back to an empty string rather than null when no settings are stored, so callers
        // can use the result directly.
        if(result != null){
            return result.getInfolink();
        }
        return "";
    }

    @Override
    public String getWmsUrl() {
        ApisettingDatastore.Disk diskStore = mDatastoreFactory.createDiskDataStore();
        ApiSettingsEntity config = diskStore.getApiSettings();
        RemoteConfig result = mDataMapper.transform(config);
        // Unlike the base URL, the WMS URL is returned without a trailing slash being added.
        if(result != null){
            return result.getWmsUrl();
        }
        return "";
    }

    public Observable<Void> getServerStatus() {
        CloudApiSettingsDatastore datastore = mDatastoreFactory.createCloudDatastore();
        return datastore.getServerStatus();
    }

    @Override
    public Observable<Boolean> giveConsent(final String type, final String device_uuid) {
        CloudApiSettingsDatastore datastore = mDatastoreFactory.createCloudDatastore();
        // The datastore call takes the device UUID first and the type second, the reverse of this
        // method's parameter order.
        return datastore.giveConsent(device_uuid, type);
    }

}
