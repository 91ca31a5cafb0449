/*
 * Contract the settings screen uses to fetch its cards and per-card settings and to save a card's
 * settings.
 */
package nl.qualadex.parkeren.ui.settings;

import app.mvp.Listener;

/**
 * Presenter for viewing settings for a single card.
 */
public interface SettingsPresenter extends Listener<SettingsView> {

    void loadSettingsForCard(String cardNumber);

    void saveSettings(String cardNumber, boolean driveAwayState, boolean parkTimeState, boolean tarifChangedState,
                      boolean notificationReminderState, boolean emailReminder, int reminderPeriod, String emailAddress);

    void loadSettings();
}
