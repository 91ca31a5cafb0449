package app.map;

/**
 * One day's opening window of an area with its fare code. Java rather than Kotlin like its
 * neighbours: AreaInfoMapper orders schedules by their start and end times with minByOrNull and
 * stores the nullable result back, which a Kotlin String? property can't do both of.
 * Times are "HH:mm"; the max duration is in minutes.
 */
public class DaySchedule {

    private int parkingAllowed;
    private int isDefault;
    private int current;
    private String fareGroupId;
    private String startTime;
    private String endTime;
    private String maxDuration;

    public void setParkingAllowed(int parkingAllowed) {
        this.parkingAllowed = parkingAllowed;
    }

    public boolean isParkingAllowed() {
        return parkingAllowed == 1;
    }

    public void setDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * The schedule in force now (current is 1).
     */
    public boolean isOpen() {
        return current == 1;
    }

    public String getFareGroupId() {
        return fareGroupId;
    }

    public void setFareGroupId(String fareGroupId) {
        this.fareGroupId = fareGroupId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMaxDuration(String maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * The max duration as a number of minutes; -1 (no limit) when it is missing or not a number.
     */
    public int getMaxDurationMinutes() {
        if (maxDuration == null) {
            return -1;
        }
        try {
            return Integer.parseInt(maxDuration.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
