package notifications;

/**
 * The title and text of the notification shown when a geofence around a parked vehicle fires.
 */
public class Notification {

    private String title;
    private String content;

    public Notification() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Another name of {@link #setContent(String)}.
     */
    public void setBody(String body) {
        setContent(body);
    }
}
