/*
 * Saves one card's notification settings in the background. start packs the card number, switches,
 * reminder period and email address into intent extras; onHandleIntent reads them back under the
 * same keys, builds a preferences model with an interval holding the period, and passes it to the
 * settings store. onCreate injects that store, so the injection must finish before any intent is
 * handled. The service stops itself on the store's first result or on an error.
 */
package nl.qualadex.parkeren.ui.settings;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import model.ClientNotificationPreferencesModel;
import model.IntervalOption;

import nl.qualadex.parkeren.AndroidApplication;

import re.notifica.Notificare;

import rx.Subscriber;

import settings.SettingsStore;

public class UpdateSettingsIntentService extends IntentService {

    @Inject
    SettingsStore settingsStore;

    public UpdateSettingsIntentService() {
        super("UpdateSettingsIntentService");
    }

    /**
     * The argument order differs from the extras order below, so a new setting needs a key added
     * both here and in onHandleIntent under the same name.
     */
    public static void start(Context context, String cardNumber, boolean parkingExpiresEnabled, boolean tarifChangedEnabled,  boolean stillParkedPushEnabled, boolean stillParkedEmailEnabled, int period, String emailAddress, boolean geoNotificationEnabled) {
        Intent intent = new Intent(context, UpdateSettingsIntentService.class);
        intent.putExtra("extra_geoNotificationEnabled", geoNotificationEnabled);
        intent.putExtra("extra_parkingExpiresEnabled", parkingExpiresEnabled);
        intent.putExtra("extra_tarifChangedEnabled", tarifChangedEnabled);
        intent.putExtra("extra_stillParkedPushEnabled", stillParkedPushEnabled);
        intent.putExtra("extra_stillParkedEmailEnabled", stillParkedEmailEnabled);
        intent.putExtra("extra_reminderPeriod", period);
        intent.putExtra("extra_emailAddress", emailAddress);
        intent.putExtra("extra_cardNumber", cardNumber);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((AndroidApplication) Notificare.shared().getApplicationContext()).getAppComponent().injectUpdateSettingsService(this);
    }



    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent does nothing and leaves the service running.
        if (intent != null) {
            final String emailAddress = intent.getStringExtra("extra_emailAddress");
            final int reminderPeriod = intent.getIntExtra("extra_reminderPeriod", 0);
            // Missing switch extras default to enabled, and a missing period defaults to 0.
            final boolean parkingExpiresEnabled = intent.getBooleanExtra("extra_parkingExpiresEnabled", true);
            final boolean tarifChangedEnabled = intent.getBooleanExtra("extra_tarifChangedEnabled", true);
            final boolean stillParkedPushEnabled = intent.getBooleanExtra("extra_stillParkedPushEnabled", true);
            final boolean stillParkedEmailEnabled = intent.getBooleanExtra("extra_stillParkedEmailEnabled", true);
            // the geo notification flag is read but not part of the stored settings
            intent.getBooleanExtra("extra_geoNotificationEnabled", true);
            final String cardNumber = intent.getStringExtra("extra_cardNumber");

            ClientNotificationPreferencesModel model = new ClientNotificationPreferencesModel();
            model.setCardNumber(cardNumber);
            model.setParkTimeEnabled(parkingExpiresEnabled);
            model.setTariffChangedEnabled(tarifChangedEnabled);

            // Only the period is set on the interval; its other values stay as a new
            // IntervalOption has them.
            IntervalOption interval = new IntervalOption();
            interval.setPeriod(reminderPeriod);
            model.setInterval(interval);
            model.setStillParkedEmailEnabled(stillParkedEmailEnabled);
            model.setEmailAddress(emailAddress);
            model.setStillParkedPushEnabled(stillParkedPushEnabled);
            // The store returns an rx observable, and nothing is sent until this subscribe call.
            settingsStore.storeSettings(model).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // The error is only printed; the settings are not saved again.
                    e.printStackTrace();
                    stopSelf();
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // Stops the service on the first result, whatever its value.
                    stopSelf();
                }
            });
        }
    }
}
