/*
 * Reads and writes app settings in the default SharedPreferences, each under a fixed string key,
 * with a built-in default returned when the key has never been written. One SharedPreferences
 * instance, created lazily from the application context, is cached in a static field and shared by
 * every accessor. All setters commit with apply(), so the in-memory value changes at once and the
 * disk write happens in the background. A getter and its setter must use the same key string.
 */
package app.log;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import nl.qualadex.parkeren.AndroidApplication;

/**
 * {@link SharedPreferences preferences} helper.
 */
public class AppPreferences {

    /**
     * Cached preferences instance, filled by the first getPrefs call and reused by every later
     * call.
     */
    private static SharedPreferences prefs;

    public static int getRunCount() {

        return getPrefs().getInt("nl.qualadex.parkeren.prefs.amount.runs", 0);
    }

    public static int getVersionCode() {

        return getPrefs().getInt("nl.qualadex.parkeren.prefs.current_version_code", 0);
    }

    public static Set<String> getFavoriteChargingPoints() {

        // The stored set is wrapped read-only so callers cannot change it in place; to update
        // favorites, build a new set and pass it to setFavoriteChargingPoints. An absent key
        // yields an empty set.
        return Collections.unmodifiableSet(
                getPrefs().getStringSet("nl.qualadex.parkeren.prefs.key_favorite_charging_points",
                        new HashSet<>()));
    }

    public static long getParkedTime() {

        return getPrefs().getLong("nl.qualadex.parkeren.prefs.key_parked_time", 0L);
    }

    private static SharedPreferences getPrefs() {

        // Created on first use from the application context; every later call returns the same
        // instance.
        if (prefs == null) {

            prefs = PreferenceManager.getDefaultSharedPreferences(AndroidApplication
                    .getContext());
        }

        return prefs;
    }

    public static long getLastGeoNotificationTime() {

        return getPrefs().getLong("nl.qualadex.parkeren.prefs.key_last_time_geo_notification", 0);
    }

    public static boolean isChargingPointNotificationShown() {

        // Defaults to true, so this reads as shown until something writes false.
        return getPrefs().getBoolean("nl.qualadex.parkeren.prefs.key_show_charging_point_parking_notification", true);
    }

    public static boolean isFirstRun() {

        // Defaults to true, so a fresh install counts as a first run until setFirstRun(false) is
        // called.
        return getPrefs().getBoolean("nl.qualadex.parkeren.prefs.first.run", true);
    }

    public static boolean isGeoNotificationEnabled(String parkingProvider) {

        // The per-provider key wins; if it is absent, the global geo key is used, and if that is
        // absent too the result is true. For provider "abc", a missing "...geo_abc" returns
        // whatever "...geo" holds.
        return getPrefs().getBoolean("nl.qualadex.parkeren.prefs.settings.notification.geo_" + parkingProvider,
                getPrefs().getBoolean("nl.qualadex.parkeren.prefs.settings.notification.geo", true));
    }

    public static boolean isOnboardingShown() {

        return getPrefs().getBoolean("nl.qualadex.parkeren.prefs.transactions.onboarding.shown", false);
    }

    public static void setChargingPointNotificationShown(boolean shown) {

        getPrefs().edit()
                .putBoolean("nl.qualadex.parkeren.prefs.key_show_charging_point_parking_notification", shown)
                .apply();
    }

    public static void setVersionCode(int value) {

        getPrefs().edit()
                .putInt("nl.qualadex.parkeren.prefs.current_version_code", value)
                .apply();
    }

    public static void setDeviceId(String deviceId) {

        getPrefs().edit()
                .putString("nl.qualadex.parkeren.prefs.key_device_id", deviceId)
                .apply();
    }

    public static void setFavoriteChargingPoints(Set<String> favoriteChargingPoints) {

        getPrefs().edit()
                .putStringSet("nl.qualadex.parkeren.prefs.key_favorite_charging_points", favoriteChargingPoints)
                .apply();
    }

    public static void setFirstRun(boolean isFirstRun) {

        getPrefs().edit()
                .putBoolean("nl.qualadex.parkeren.prefs.first.run", isFirstRun)
                .apply();
    }

    public static void setGeoNotificationEnabled(boolean enabled, String parkingProvider) {

        // Only the per-provider key is written, so other providers keep falling back to the global
        // key.
        getPrefs().edit()
                .putBoolean("nl.qualadex.parkeren.prefs.settings.notification.geo_" + parkingProvider, enabled)
                .apply();
    }

    public static void setParkedTime(long value) {

        getPrefs().edit()
                .putLong("nl.qualadex.parkeren.prefs.key_parked_time", value)
                .apply();
    }

    public static void setOnboardingShown(boolean shown) {

        getPrefs().edit()
                .putBoolean("nl.qualadex.parkeren.prefs.transactions.onboarding.shown", shown)
                .apply();
    }

    public static void setLastGeoNotificationTime(long value) {

        getPrefs().edit()
                .putLong("nl.qualadex.parkeren.prefs.key_last_time_geo_notification", value)
                .apply();
    }

    /**
     * Increments the run count, unless it is already at its maximum.
     */
    public static void incrementRunCount() {

        int amount = AppPreferences.getRunCount();

        // The cap keeps the count from wrapping: at 2147483647 it stays there instead of
        // overflowing to -2147483648.
        if (amount < Integer.MAX_VALUE) {
            amount++;

        }

        // The value is written back even when the cap left it unchanged.
        getPrefs().edit()
                .putInt("nl.qualadex.parkeren.prefs.amount.runs", amount)
                .apply();
    }
}
