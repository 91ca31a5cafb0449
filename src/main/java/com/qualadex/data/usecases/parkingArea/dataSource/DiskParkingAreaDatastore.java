/*
 * Keeps parking areas and municipality reports in the default Realm and resolves coordinates to a
 * city name. Areas are stamped with the store time when saved. isCached later compares that stamp
 * with a five-day window and deletes entries it finds stale. City reports are saved after a
 * successful cloud report and looked up by the locality the geocoder gives for a coordinate. The
 * direct Realm calls open the default instance and close it when done.
 */
package com.qualadex.data.usecases.parkingArea.dataSource;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import re.notifica.util.Log;
import com.qualadex.data.realm.rx.RealmObservable;
import com.qualadex.data.usecases.parkingArea.entities.AreaEntity;
import com.qualadex.data.usecases.parkingArea.entities.CityReportEntity;
import com.qualadex.data.usecases.parkingArea.entities.realmEntities.RealmAreaDataEntity;
import com.qualadex.data.usecases.parkingArea.entities.realmEntities.RealmAreaEntity;
import com.qualadex.data.usecases.parkingArea.mapper.RealmAreaDataMapper;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import rx.functions.Func1;

import rx.Observable;

public class DiskParkingAreaDatastore implements ParkingAreaDatastore.Disk, ParkingAreaDatastore {

    private static final String TAG = "ParkingAreaCacheImpl";
    private final RealmAreaDataMapper mRealmAreaDataMapper;
    private final Context mContext;
    /**
     * Five days in milliseconds: 5 × 24 × 60 × 60 × 1000 = 432,000,000. This is small enough for
     * int arithmetic before it is widened to long.
     */
    private static final long EXPIRATION_TIME = 5 * 24 * 60 * 60 * 1000;

    public DiskParkingAreaDatastore(Context context, RealmAreaDataMapper realmAreaDataMapper) {
        mRealmAreaDataMapper = realmAreaDataMapper;
        // Only the context is checked.
        if (context == null ) {
            throw new IllegalArgumentException("Invalid context or fileManager null parameter");
        }
        this.mContext = context;
    }

    @Override
    public void storeParkingArea(AreaEntity areaData) {
        final Realm mRealm = Realm.getDefaultInstance();
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Every area gets the current time as its cache stamp, so expiry in isCached
                // counts from the latest store. copyToRealmOrUpdate replaces a row with the same
                // primary key rather than adding a second one.
                RealmAreaEntity realmArea = mRealmAreaDataMapper.transformRealm(areaData);
                for(RealmAreaDataEntity area : realmArea.getAreaList()) {
                    area.setCacheTimeStamp(System.currentTimeMillis());
                    mRealm.copyToRealmOrUpdate(area);
                }
            }
        });
        // Closing here is safe to order after the write because executeTransaction has already
        // committed synchronously.
        mRealm.close();
    }

    @Override
    public void evictAll() {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Only city reports are removed; cached areas stay.
        realm.delete(CityReportEntity.class);
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void put(CityReportEntity city) {
        final Realm mRealm = Realm.getDefaultInstance();
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mRealm.copyToRealmOrUpdate(city);
            }
        });
        mRealm.close();
    }

    @Override
    public Observable<String> getCityFromCoordinates(double latitude, double longitude) {
        // The lookup runs when this method is called, not on subscription, and it blocks the
        // calling thread.
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        // When no address is found the city is an empty string rather than an error. Only the
        // locality of the first address is used.
        if (addresses != null && addresses.size() > 0) {
            return Observable.just(addresses.get(0).getLocality());
        } else {
            return Observable.just("");
        }
    }

    @Override
    public boolean isCached(String areaId, String areaManagerId) {
        final Realm realm = Realm.getDefaultInstance();
        // A row matches only when its id equals areaId exactly and its areamangerId contains the
        // given manager id.
        final RealmAreaDataEntity realmAreaEntity = realm.where(RealmAreaDataEntity.class).beginGroup().equalTo("id", areaId).contains("areamangerId", areaManagerId).endGroup().findFirst();
        boolean isCacheExpired = true;
        if(realmAreaEntity != null) {
            long currentTimeInMillis = System.currentTimeMillis();
            long deleteTimeInMillis = realmAreaEntity.getCacheTimeStamp();
            // A zero stamp counts as cached and never expires.
            if(deleteTimeInMillis == 0) {
                realm.close();
                return true;
            }
            // Example: an area stored 6 days ago gives a difference of 518,400,000 ms, which is
            // above 432,000,000, so it is expired and deleted.
            isCacheExpired = currentTimeInMillis - deleteTimeInMillis > EXPIRATION_TIME; //5 days
            Log.i(TAG, realmAreaEntity.getId() + " expired: " + isCacheExpired);
            if(isCacheExpired) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realmAreaEntity.deleteFromRealm();
                        Log.i(TAG, "Removing from realm");
                    }
                });
            }
        }
        // A missing row leaves isCacheExpired at true, so an absent area and an expired area both
        // return false.
        realm.close();
        return !isCacheExpired;
    }

    @Override
    public Observable<Boolean> isCityReported(double latitude, double longitude) {
        // The geocoder's city string is matched exactly against stored reports, and a geocoder
        // failure is passed on as an error.
        return getCityFromCoordinates(latitude, longitude)
                .flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(String city) {
                        final Realm realm = Realm.getDefaultInstance();
                        boolean isCityReported = realm.where(CityReportEntity.class)
                                .equalTo("city", city)
                                .count() > 0;
                        realm.close();
                        return Observable.just(isCityReported);
                    }
                });

    }


    @Override
    public Observable<AreaEntity> parkingArea(final String areaId, final String areaManagerId, final double latitude, final double longitude) {
        // findFirst yields null when no row matches the id and manager.
        final Observable<RealmAreaDataEntity> query = RealmObservable
                .object(new Func1<Realm, RealmAreaDataEntity>() {
                    @Override
                    public RealmAreaDataEntity call(Realm realm) {
                        return realm.where(RealmAreaDataEntity.class).beginGroup().equalTo("id", areaId)
                                .contains("areamangerId", areaManagerId).endGroup().findFirst();
                    }
                });
        return query.flatMap(new Func1<RealmAreaDataEntity, Observable<AreaEntity>>() {
                    @Override
                    public Observable<AreaEntity> call(RealmAreaDataEntity realmAreaDataEntity) {
                        // Any match is wrapped as a one-item list, or an empty list otherwise, so
                        // the mapper receives the same RealmAreaEntity shape used when storing.
                        RealmList<RealmAreaDataEntity> realmAreaDataEntities = new RealmList<>();
                        if(realmAreaDataEntity != null) {
                            realmAreaDataEntities.add(realmAreaDataEntity);
                        }
                        RealmAreaEntity realmAreaEntity = new RealmAreaEntity();
                        realmAreaEntity.setAreaList(realmAreaDataEntities);
                        return Observable.just(mRealmAreaDataMapper.realmTransform(realmAreaEntity));
                    }
                });
    }
}
