/*
 * Supplies the app's shared objects from one Application instance. It creates the context, two
 * private preference files, a location client, a geofence manager, a Places client and a
 * monitoring repository. Most other methods take a data-layer class and return it unchanged under
 * the domain interface the app depends on. The Factory classes in this package call these methods
 * from their get() and wrap each result in Dagger's not-null check, so every method here must
 * return a non-null value. Several methods take a Context, such as the Application that
 * provideContext returns.
 */
package appmodule;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.qualadex.data.executor.JobExecutor;
import com.qualadex.data.monitoring.MonitoringDataRepository;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.apiSettings.repository.ApiSettingsDataRepository;
import com.qualadex.data.usecases.auth.AuthDataRepository;
import com.qualadex.data.usecases.cardSettings.repository.CardSettingsDataRepository;
import com.qualadex.data.usecases.cards.repository.CardDataRepository;
import com.qualadex.data.usecases.ev.repository.EVDataRepository;
import com.qualadex.data.usecases.filter.repository.FilterDataRepository;
import com.qualadex.data.usecases.garages.repository.ParkingGaragesDataRepository;
import com.qualadex.data.usecases.notificare.NotificareDataRepository;
import com.qualadex.data.usecases.notifications.geoNotifications.repositiory.GeoNotifitionsDataRepository;
import com.qualadex.data.usecases.notifications.timeNotifications.repository.NotificationsDataRepository;
import com.qualadex.data.usecases.park.repository.ParkDataRepository;
import com.qualadex.data.usecases.parkingArea.repository.ParkingAreaDataRepository;
import com.qualadex.data.usecases.places.repository.PlaceDataRepository;
import com.qualadex.data.usecases.transactions.repository.TransactionsDataRepository;
import com.qualadex.data.usecases.translations.repository.TranslationDataRepository;

import app.i18n.Translator;
import app.log.GeofenceManager;
import app.log.SchedulerProvider;
import auth.AuthRepository;
import ev.EVRepository;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import garages.ParkingGaragesRepository;
import location.GeofenceClient;
import location.LocationProvider;
import nl.qualadex.parkeren.R;
import notifications.NotificationsRepository;
import park.ParkRepository;
import parking3.ParkingService;
import places.PlaceRepository;
import repository.ApiSettingsRepository;
import repository.FilterRepository;
import repository.GeoNotificationsRepository;
import settings.SettingsStore;
import tagging.TagService;
import transactions.TransactionsRepository;
import vehicle.VehicleStateProvider;

/**
 * The module of the app graph. It holds the application and builds what only it can build (the
 * context, the two preference files, the location client, the Places client, the geofence
 * manager, the monitoring repository); every other method hands a data-layer implementation on
 * under the interface that the app reads.
 */
public class AppModule {

    /**
     * Name of the main preference file. Renaming it points the app at a different, empty file, so
     * cookies and cards written under the old name would no longer be read.
     */
    private static final String PREFERENCES = "parkeren";
    /**
     * Gives the map filter its own file, so its keys cannot collide with keys in the main file.
     */
    private static final String FILTER_PREFERENCES = "parkeren_map_filter";

    /**
     * The module's only state; every Context and preference file handed out comes from this
     * object.
     */
    private final Application application;

    /**
     * The application must not be null: provideContext returns it as is, and the factories reject
     * a null result.
     */
    public AppModule(Application application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }

    /**
     * The cookies of the logged-in cards (AuthDataRepository) and the stored cards
     * (DiskCardDataStoreImpl).
     */
    public SharedPreferences provideSharedPreferences() {
        // Android caches SharedPreferences by name within a process, so every call returns the
        // same in-memory instance for this file.
        return application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The map filter (FilterDataRepository), kept apart from the card data.
     */
    public SharedPreferences provideFilterPreferences() {
        return application.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Returns the same JobExecutor object, typed as the ThreadExecutor that BasePresenter
     * subclasses take.
     */
    public ThreadExecutor provideThreadExecutor(JobExecutor jobExecutor) {
        return jobExecutor;
    }

    /**
     * Returns the given SchedulerProvider itself, typed as PostExecutionThread.
     */
    public PostExecutionThread providePostExecutionThread(SchedulerProvider schedulerProvider) {
        return schedulerProvider;
    }

    /**
     * Builds a new LocationProvider on every call and returns it as a GeofenceClient, the type
     * provideApiClient expects.
     */
    public GeofenceClient provideLocationProvider(Context context) {
        return new LocationProvider(context);
    }

    /**
     * Builds a new GeofenceManager around the given context and GeofenceClient on each call.
     */
    public GeofenceManager provideApiClient(Context context, GeofenceClient geofenceClient) {
        return new GeofenceManager(context, geofenceClient);
    }

    /**
     * Places needs its key set once before it hands out clients.
     */
    public PlacesClient providePlacesClient(Context context) {
        // The Places SDK is initialized once per process; this check skips initialization on later
        // calls, so the key is read from R.string.places_api_key only the first time.
        if (!Places.isInitialized()) {
            Places.initialize(context, context.getString(R.string.places_api_key));
        }
        // Places.createClient requires prior initialization, which the check above guarantees;
        // each call creates a new client.
        return Places.createClient(context);
    }

    /**
     * Builds a new repository on each call from the context and the API settings datastore
     * factory.
     */
    public MonitoringDataRepository provideMonitoringRepository(Context context, ApiSettingsDatastoreFactory apiSettingsDatastoreFactory) {
        return new MonitoringDataRepository(context, apiSettingsDatastoreFactory);
    }

    /**
     * This method and every later one return their argument unchanged under an interface. Whether
     * callers share one instance depends on how the argument's provider is scoped.
     */
    public Translator provideTranslationRepository(TranslationDataRepository repository) {
        return repository;
    }

    public AuthRepository provideAuthRepository(AuthDataRepository repository) {
        return repository;
    }

    public TagService provideNotificareRepository(NotificareDataRepository repository) {
        return repository;
    }

    public SettingsStore provideCardSettingsRepository(CardSettingsDataRepository repository) {
        return repository;
    }

    public ApiSettingsRepository provideApiSettingsRepository(ApiSettingsDataRepository repository) {
        return repository;
    }

    public VehicleStateProvider provideParkingAreaRepository(ParkingAreaDataRepository repository) {
        return repository;
    }

    public ParkingService provideCardRepository(CardDataRepository repository) {
        return repository;
    }

    public ParkRepository provideParkRepository(ParkDataRepository repository) {
        return repository;
    }

    public TransactionsRepository provideTransactionsRepository(TransactionsDataRepository repository) {
        return repository;
    }

    public ParkingGaragesRepository provideGaragesRepository(ParkingGaragesDataRepository repository) {
        return repository;
    }

    public NotificationsRepository provideNotificationsRepository(NotificationsDataRepository repository) {
        return repository;
    }

    public GeoNotificationsRepository provideGeoNotificationsRepository(GeoNotifitionsDataRepository repository) {
        return repository;
    }

    public EVRepository provideEVRepository(EVDataRepository repository) {
        return repository;
    }

    public FilterRepository provideFilterRepository(FilterDataRepository repository) {
        return repository;
    }

    public PlaceRepository providePlaceRepository(PlaceDataRepository repository) {
        return repository;
    }
}
