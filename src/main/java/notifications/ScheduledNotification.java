/*
 * Plain holder of a due time plus the title and text to show. AccountNotifications keeps these per
 * account, and nothing here checks or compares the values.
 */
package notifications;

/**
 * A notification to show at a given time (milliseconds since the epoch).
 */
public class ScheduledNotification {

    /**
     * 0 until set, which is the epoch itself; no check requires a time in the future.
     */
    private long time;
    private String title;
    private String content;

    public ScheduledNotification() {
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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
}
