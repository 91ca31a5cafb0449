package settings;

import model.ClientNotificationPreferencesModel;
import rx.Observable;

/**
 * Sends a card's notification preferences to the server.
 */
public interface SettingsStore {

    Observable<Boolean> storeSettings(ClientNotificationPreferencesModel preferences);
}
