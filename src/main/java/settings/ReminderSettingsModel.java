package settings;

/**
 * Whether a card wants a reminder, and when (the reminder time in minutes).
 */
public class ReminderSettingsModel {

    private boolean enabled;
    private int reminderTime;

    public ReminderSettingsModel() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(int reminderTime) {
        this.reminderTime = reminderTime;
    }
}
