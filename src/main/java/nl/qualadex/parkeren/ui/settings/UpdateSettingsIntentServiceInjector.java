/*
 * Sets the SettingsStore on an UpdateSettingsIntentService by writing its settingsStore field
 * directly.
 */
package nl.qualadex.parkeren.ui.settings;

import settings.SettingsStore;

public final class UpdateSettingsIntentServiceInjector {
  public static void injectSettings(
      UpdateSettingsIntentService instance, SettingsStore settings) {
    instance.settingsStore = settings;
  }
}
