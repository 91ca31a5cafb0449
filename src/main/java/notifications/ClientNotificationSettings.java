/*
 * Two independent switches, read and written only through their accessors; nothing here links
 * them.
 */
package notifications;

/**
 * Which notifications a card wants.
 */
public class ClientNotificationSettings {

    private boolean notifyStillParked;
    private boolean notifyMaxParkingTime;

    /**
     * Both switches start false, the Java default, until a setter turns them on.
     */
    public ClientNotificationSettings() {
    }

    public boolean isNotifyStillParked() {
        return notifyStillParked;
    }

    public void setNotifyStillParked(boolean notifyStillParked) {
        this.notifyStillParked = notifyStillParked;
    }

    public boolean isNotifyMaxParkingTime() {
        return notifyMaxParkingTime;
    }

    public void setNotifyMaxParkingTime(boolean notifyMaxParkingTime) {
        this.notifyMaxParkingTime = notifyMaxParkingTime;
    }
}
