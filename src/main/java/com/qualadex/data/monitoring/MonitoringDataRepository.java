/*
 * Builds a fresh snapshot of device and app state each time the Observable from getMonitoringData
 * is subscribed: app version, make and model, OS release, the stored device UUID, active
 * connection type, last reported coordinates, free and total memory in megabytes, whether fine
 * location is granted, and a root check. Coordinates are pushed in separately through
 * updateLocation and only read when a snapshot is built, so a snapshot carries whatever position
 * was last set, or 0.0 for both before any update.
 */
package com.qualadex.data.monitoring;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;

import java.io.File;

import rx.Observable;

/**
 * Collects the monitoring fields of the device and remembers the last user position reported by
 * the map.
 */
public class MonitoringDataRepository {

    private static final String PLATFORM = "Android";
    /**
     * ActivityManager reports memory in bytes; for example, 2147483648 bytes divided by 1048576
     * gives 2048.0.
     */
    private static final double BYTES_PER_MEGABYTE = 1024d * 1024d;
    /**
     * If any one of these files exists, isRooted returns true.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/vendor/bin/su",
            "/su/bin/su", "/system/app/Superuser.apk"
    };

    private final Context mContext;
    private final ApiSettingsDatastoreFactory mApiSettingsDatastoreFactory;

    /**
     * Volatile so that a position written on one thread is seen by the callable running on
     * another.
     */
    private volatile double mUserLatitude;
    private volatile double mUserLongitude;

    public MonitoringDataRepository(Context context, ApiSettingsDatastoreFactory apiSettingsDatastoreFactory) {
        // Falls back to the given context only when getApplicationContext returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mApiSettingsDatastoreFactory = apiSettingsDatastoreFactory;
    }

    public void updateLocation(double latitude, double longitude) {
        mUserLatitude = latitude;
        mUserLongitude = longitude;
    }

    /**
     * Collected on subscription, so each park request gets fresh values.
     */
    public Observable<MonitoringDataModel> getMonitoringData() {
        // fromCallable defers every read to subscription time, and an exception thrown inside
        // reaches the subscriber as onError.
        return Observable.fromCallable(() -> {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Without an ActivityManager, memoryInfo keeps its zero fields, so both memory values
            // come out as 0.0.
            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo);
            }
            return new MonitoringDataModel(
                    appVersion(),
                    PLATFORM,
                    Build.MANUFACTURER + " " + Build.MODEL,
                    Build.VERSION.RELEASE,
                    mApiSettingsDatastoreFactory.createDiskDataStore().getDeviceUUID(),
                    connectionType(),
                    mUserLatitude,
                    mUserLongitude,
                    memoryInfo.availMem / BYTES_PER_MEGABYTE,
                    memoryInfo.totalMem / BYTES_PER_MEGABYTE,
                    mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED,
                    isRooted());
        });
    }

    private String appVersion() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // Returns "" when versionName is null, so the model never gets a null version.
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * "WIFI", "MOBILE", … or "NONE" without a connection.
     */
    private String connectionType() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both leave info null, which gives "NONE".
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    private static boolean isRooted() {
        // A build signed with test keys counts as rooted without checking any file.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
