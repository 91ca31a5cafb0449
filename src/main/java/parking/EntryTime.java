package parking;

import java.util.ArrayList;
import java.util.List;

/**
 * When a garage can be entered: on the listed days (0 = Monday … 6 = Sunday) from start (enter
 * from) until end (enter until), both "HH:mm".
 */
public class EntryTime {

    private List<Integer> days;
    private String enterFrom;
    private String enterUntil;

    /**
     * Never null; an entry without days gives an empty list.
     */
    public List<Integer> getDays() {
        return days == null ? new ArrayList<Integer>() : days;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public String getStart() {
        return enterFrom;
    }

    public void setEnterUntil(String enterUntil) {
        this.enterUntil = enterUntil;
    }

    public String getEnd() {
        return enterUntil;
    }
}
