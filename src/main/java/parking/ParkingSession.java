/*
 * Mutable record of one parking session: a name fixed at construction, then start and end fixes, a
 * notification area and a duration, each filled in later through setters. Until set, the fixes and
 * area stay null and duration stays 0.
 */
package parking;

import notifications.Notification;

public class ParkingSession {

    private long duration;
    private LocationFix start;
    private LocationFix end;
    private Notification area;
    private String name;

    public ParkingSession(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public LocationFix getStart() {
        return start;
    }

    public Notification getArea() {
        return area;
    }

    public LocationFix getEnd() {
        return end;
    }

    public long getDuration() {
        return duration;
    }

    public void setStart(LocationFix start) {
        this.start = start;
    }

    public void setArea(Notification area) {
        this.area = area;
    }

    public void setEnd(LocationFix end) {
        this.end = end;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

}
