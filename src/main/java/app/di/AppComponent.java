/*
 * Declares the app-level graph as an interface with two kinds of method: argument-free ones that
 * hand out a repository, service or thread object by its return type, and void inject methods that
 * fill the fields of objects the Android platform creates itself.
 */
package app.di;

import com.qualadex.data.monitoring.MonitoringDataRepository;

import app.i18n.Translator;
import app.log.GeofenceManager;
import auth.AuthRepository;
import ev.EVRepository;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import garages.ParkingGaragesRepository;
import nl.qualadex.parkeren.notifications.GeofenceBroadcastReceiver;
import nl.qualadex.parkeren.notifications.notificare.NotificareReceiver;
import nl.qualadex.parkeren.ui.base.BaseActivity;
import nl.qualadex.parkeren.ui.settings.UpdateSettingsIntentService;
import park.ParkRepository;
import parking3.ParkingService;
import places.PlaceRepository;
import repository.ApiSettingsRepository;
import repository.FilterRepository;
import tagging.TagService;
import transactions.TransactionsRepository;
import vehicle.VehicleStateProvider;

/**
 * The app graph (DaggerAppComponent): the app-wide repositories and threads that every screen
 * component reads, and the injection of the app's base activity, receivers and settings service.
 */
public interface AppComponent {

    /**
     * Despite its name this returns the ParkingService, the type ActivateCardOnSelect.create uses
     * to look up the running cost of an active transaction; throughout this interface go by the
     * return types, not the method names.
     */
    ParkingService cardRepository();

    TagService notificareRepository();

    Translator appPreferences();

    /**
     * Inject methods only fill the fields of an instance built elsewhere, so each must run before
     * that instance reads those fields.
     */
    void injectBaseActivity(BaseActivity activity);

    PlaceRepository placeRepository();

    void injectGeofenceReceiver(GeofenceBroadcastReceiver instance);

    ParkingGaragesRepository parkingGaragesRepository();

    EVRepository evRepository();

    MonitoringDataRepository monitoringRepository();

    GeofenceManager notificationScheduler();

    AuthRepository authRepository();

    PostExecutionThread jobSchedulerRepository();

    ApiSettingsRepository apiSettingsRepository();

    void injectNotificareReceiver(NotificareReceiver instance);

    TransactionsRepository transactionsRepository();

    void injectUpdateSettingsService(UpdateSettingsIntentService updateSettingsIntentService);

    VehicleStateProvider parkingAreaRepository();

    ParkRepository parkRepository();

    ThreadExecutor threadExecutor();

    FilterRepository filterRepository();
}
