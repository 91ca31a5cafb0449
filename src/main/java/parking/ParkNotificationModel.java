package parking;

/**
 * A time-based reminder that comes with a park answer: a message and the time it is due.
 */
public class ParkNotificationModel {

    private String message;
    private String time;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
