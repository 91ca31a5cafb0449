/*
 * Builds the per-event channel lists that are sent as notification preferences. Each flag passed
 * to the constructor adds either push or email to one of three JSON arrays.
 */
package com.qualadex.data.usecases.cardSettings.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationPreferences {

    /**
     * Each list starts empty, so a category with both flags false is still serialized, as an empty
     * array.
     */
    @SerializedName("TARIFF_CHANGED")
    @Expose
    private List<String> tariffChanged = new ArrayList<>();
    @SerializedName("STILL_PARKED")
    @Expose
    private List<String> stillParked = new ArrayList<>();
    @SerializedName("PARKING_EXPIRES")
    @Expose
    private List<String> parkingExpires = new ArrayList<>();

    /**
     * Creates the notification preferences, based on given booleans
     *
     * @param stillParkedPush  if to notify still parked via push
     * @param stillParkedEmail if to notify still parked via email
     */
    public NotificationPreferences(boolean stillParkedPush, boolean stillParkedEmail,
                                   boolean tariffChangedPush, boolean tariffChangedEmail,
                                   boolean parkingExpiresPush, boolean parkingExpiresEmail) {

        // Within a list, push is always added before email. For example, stillParkedPush true and
        // stillParkedEmail true give STILL_PARKED ["push", "email"]. If only the email flag is
        // true, the result is ["email"].
        if (stillParkedPush) {
            stillParked.add(NotificationSettingsBody.PREFERENCE_PUSH);
        }
        if (stillParkedEmail) {
            stillParked.add(NotificationSettingsBody.PREFERENCE_EMAIL);
        }
        if (tariffChangedPush) {
            tariffChanged.add(NotificationSettingsBody.PREFERENCE_PUSH);
        }
        if (tariffChangedEmail) {
            tariffChanged.add(NotificationSettingsBody.PREFERENCE_EMAIL);
        }
        if (parkingExpiresPush) {
            parkingExpires.add(NotificationSettingsBody.PREFERENCE_PUSH);
        }
        if (parkingExpiresEmail) {
            parkingExpires.add(NotificationSettingsBody.PREFERENCE_EMAIL);
        }
    }
}
