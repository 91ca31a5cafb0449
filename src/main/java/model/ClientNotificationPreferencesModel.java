package model;

/**
 * A card's notification choices: for each event (still parked, tariff changed, parking expires)
 * push and e-mail, the reminder interval and the e-mail address. The settings screen's names are
 * other names of the same fields: interval = reminder period, e-mail address = reminder e-mail,
 * park time = parking-expires push, tariff changed = tariff-changed push.
 */
public class ClientNotificationPreferencesModel {

    private String cardNumber;
    private String emailAddress;
    private IntervalOption interval;
    private boolean stillParkedPush;
    private boolean stillParkedEmail;
    private boolean tariffChangedPush;
    private boolean tariffChangedEmail;
    private boolean parkingExpiresPush;
    private boolean parkingExpiresEmail;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getReminderEmail() {
        return emailAddress;
    }

    public void setInterval(IntervalOption interval) {
        this.interval = interval;
    }

    public IntervalOption getReminderPeriod() {
        return interval;
    }

    public void setStillParkedPush(boolean stillParkedPush) {
        this.stillParkedPush = stillParkedPush;
    }

    public void setStillParkedPushEnabled(boolean stillParkedPushEnabled) {
        this.stillParkedPush = stillParkedPushEnabled;
    }

    public boolean isStillParkedPushEnabled() {
        return stillParkedPush;
    }

    public void setStillParkedEmail(boolean stillParkedEmail) {
        this.stillParkedEmail = stillParkedEmail;
    }

    public void setStillParkedEmailEnabled(boolean stillParkedEmailEnabled) {
        this.stillParkedEmail = stillParkedEmailEnabled;
    }

    public boolean isStillParkedEmailEnabled() {
        return stillParkedEmail;
    }

    public void setTariffChangedPush(boolean tariffChangedPush) {
        this.tariffChangedPush = tariffChangedPush;
    }

    public void setTariffChangedEnabled(boolean tariffChangedEnabled) {
        this.tariffChangedPush = tariffChangedEnabled;
    }

    public boolean isTariffChangedEnabled() {
        return tariffChangedPush;
    }

    public void setTariffChangedEmail(boolean tariffChangedEmail) {
        this.tariffChangedEmail = tariffChangedEmail;
    }

    public void setParkingExpiresPush(boolean parkingExpiresPush) {
        this.parkingExpiresPush = parkingExpiresPush;
    }

    public void setParkTimeEnabled(boolean parkTimeEnabled) {
        this.parkingExpiresPush = parkTimeEnabled;
    }

    public boolean isParkTimeEnabled() {
        return parkingExpiresPush;
    }

    public void setParkingExpiresEmail(boolean parkingExpiresEmail) {
        this.parkingExpiresEmail = parkingExpiresEmail;
    }

    /**
     * The six flags in the order of the NotificationPreferences constructor: still parked push,
     * still parked e-mail, tariff changed push, tariff changed e-mail, parking expires push,
     * parking expires e-mail.
     */
    public boolean getFirstPreference() {
        return stillParkedPush;
    }

    public boolean getSecondPreference() {
        return stillParkedEmail;
    }

    public boolean getThirdPreference() {
        return tariffChangedPush;
    }

    public boolean getFourthPreference() {
        return tariffChangedEmail;
    }

    public boolean getFifthPreference() {
        return parkingExpiresPush;
    }

    public boolean getSixthPreference() {
        return parkingExpiresEmail;
    }
}
