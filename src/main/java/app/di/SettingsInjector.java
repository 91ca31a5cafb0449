/*
 * Contract for filling SettingsActivity and PushIntervalActivity; SettingsComponent implements
 * both from one graph.
 */
package app.di;

import nl.qualadex.parkeren.ui.settings.SettingsActivity;
import nl.qualadex.parkeren.ui.settings.pushInterval.PushIntervalActivity;

public interface SettingsInjector {

    void injectPushInterval(PushIntervalActivity instance);

    void injectSettings(SettingsActivity instance);
}
