package com.qualadex.data.usecases.cardSettings.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body for the card settings PUT.
 */
public class NotificationSettingsBody {

    /**
     * These are the channel values placed in the NotificationPreferences lists.
     */
    public static final String PREFERENCE_EMAIL = "email";
    public static final String PREFERENCE_PUSH = "push";

    /**
     * The reminder interval to be sent to the CR
     */
    @SerializedName("reminder_interval")
    @Expose
    private Integer reminderInterval;

    /**
     * The email adres to send the notifications to
     */
    @SerializedName("email_address")
    @Expose
    private String emailAddress;

    /**
     * The notification preferences
     */
    @SerializedName("notification_preferences")
    @Expose
    private NotificationPreferences notificationPreferences;

    /**
     * No constructor sets these four fields. They stay null unless filled some other way, such as
     * by deserialization.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("card_number")
    @Expose
    private Integer cardNumber;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("account_name")
    @Expose
    private String accountName;

    /**
     * Leaves every field null.
     */
    public NotificationSettingsBody() {
    }

    /**
     * Creates a body for posting notification preferences to the CR
     *
     * @param reminderInterval        the reminder interval
     * @param reminderEmail           the email address to send reminders to, may be null
     * @param notificationPreferences the notification preferences
     */
    public NotificationSettingsBody(int reminderInterval, String reminderEmail, NotificationPreferences notificationPreferences) {
        this.notificationPreferences = notificationPreferences;
        // The int is boxed, so reminderInterval is never null after this constructor.
        this.reminderInterval = reminderInterval;
        // A null email leaves emailAddress null, the same as skipping the assignment.
        if (reminderEmail != null) {
            this.emailAddress = reminderEmail;
        }
    }

    /**
     * A Builder, for building the body
     */
    public static class Builder {

        /**
         * Unset builder fields stay at 0 and null, so build() with no setter calls sends interval
         * 0 and null preferences.
         */
        int reminderPeriod;
        NotificationPreferences notificationPreferences;
        String reminderEmailAddress;

        /**
         * Set the reminder interval for CR
         *
         * @param reminderPeriod the reminder interval
         * @return the builder
         */
        public Builder reminderPeriod(int reminderPeriod) {
            this.reminderPeriod = reminderPeriod;
            return this;
        }

        /**
         * @param preferences the preferences
         * @return the builder
         */
        public Builder preferences(NotificationPreferences preferences) {
            this.notificationPreferences = preferences;
            return this;
        }

        /**
         * @param reminderEmailAddress the reminder email address
         * @return the builder
         */
        public Builder reminderEmail(String reminderEmailAddress) {
            this.reminderEmailAddress = reminderEmailAddress;
            return this;
        }

        /**
         * Build the body
         *
         * @return the body
         */
        public NotificationSettingsBody build() {
            // Each build() makes a new body, but repeated builds share the same
            // NotificationPreferences instance.
            return new NotificationSettingsBody(reminderPeriod, reminderEmailAddress, notificationPreferences);
        }
    }
}
