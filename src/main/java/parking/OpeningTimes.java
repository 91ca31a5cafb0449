package parking;

import java.util.ArrayList;
import java.util.List;

/**
 * A garage's opening period with its entry times. Opening and closing are the earliest start and
 * the latest end of the entry times ("HH:mm", so text order is time order), or null without entry
 * times.
 */
public class OpeningTimes {

    private String periodName;
    private boolean openAllYear;
    private boolean exitPossibleAllDay;
    private List<EntryTime> entryTimes;

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public void setOpenAllYear(boolean openAllYear) {
        this.openAllYear = openAllYear;
    }

    public void setExitPossibleAllDay(boolean exitPossibleAllDay) {
        this.exitPossibleAllDay = exitPossibleAllDay;
    }

    public void setEntryTimes(List<EntryTime> entryTimes) {
        this.entryTimes = entryTimes;
    }

    /**
     * The entry times; never null.
     */
    public List<EntryTime> getEntries() {
        return entryTimes == null ? new ArrayList<EntryTime>() : entryTimes;
    }

    public String getOpening() {
        String opening = null;
        for (EntryTime entry : getEntries()) {
            if (entry.getStart() != null && (opening == null || entry.getStart().compareTo(opening) < 0)) {
                opening = entry.getStart();
            }
        }
        return opening;
    }

    public String getClosing() {
        String closing = null;
        for (EntryTime entry : getEntries()) {
            if (entry.getEnd() != null && (closing == null || entry.getEnd().compareTo(closing) > 0)) {
                closing = entry.getEnd();
            }
        }
        return closing;
    }
}
