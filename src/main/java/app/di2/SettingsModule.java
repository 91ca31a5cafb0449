/*
 * Binds two presenter interfaces, push interval and settings, to their implementations. Each
 * method returns its argument unchanged, typed as the interface.
 */
package app.di2;

import nl.qualadex.parkeren.ui.settings.SettingsPresenter;
import nl.qualadex.parkeren.ui.settings.SettingsPresenterImpl;
import pushinterval.PushIntervalPresenter;
import pushinterval.PushIntervalPresenterImpl;

public class SettingsModule {
    PushIntervalPresenter bindSettingsContract(PushIntervalPresenterImpl presenter) {
        return presenter;
    }

    SettingsPresenter bindSettingsPresenter(SettingsPresenterImpl presenter) {
        return presenter;
    }
}
