/*
 * Builds the application's object graph from one AppModule: initialize links repositories, data
 * stores, mappers and platform services as providers, and the accessors and inject methods hand
 * out what those providers produce. Nearly every provider is wrapped in DoubleCheck, so an object
 * is created on its first get() and the same instance is returned afterwards for the life of this
 * component; building a second component gives a second, separate set. initialize only links
 * providers, and objects come into being when an accessor or injector first asks for them. Shared
 * pieces such as the file manager, service generator and API-settings and card data store
 * factories feed many repositories, so all of those repositories see the same instances. The only
 * way to obtain a component is builder().module(...).build(), which rejects a missing module.
 */
package app.di;

import android.content.Context;

import com.qualadex.data.executor.JobExecutor_Factory;
import com.qualadex.data.monitoring.MonitoringDataRepository;
import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.net.ServiceGenerator_Factory;
import com.qualadex.data.net.cache.FileManager;
import com.qualadex.data.net.cache.FileManager_Factory;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory_Factory;
import com.qualadex.data.usecases.apiSettings.datasource.DiskApiSettingsDatastore;
import com.qualadex.data.usecases.apiSettings.datasource.DiskApiSettingsDatastore_Factory;
import com.qualadex.data.usecases.apiSettings.mapper.ApiSettingsDataMapper;
import com.qualadex.data.usecases.apiSettings.mapper.ApiSettingsDataMapper_Factory;
import com.qualadex.data.usecases.apiSettings.repository.ApiSettingsDataRepository_Factory;
import com.qualadex.data.usecases.auth.AuthDataRepository_Factory;
import com.qualadex.data.usecases.cardSettings.datasource.CardSettingsDatastoreFactory;
import com.qualadex.data.usecases.cardSettings.datasource.CardSettingsDatastoreFactory_Factory;
import com.qualadex.data.usecases.cardSettings.mapper.CardSettingsDataMapper;
import com.qualadex.data.usecases.cardSettings.mapper.CardSettingsDataMapper_Factory;
import com.qualadex.data.usecases.cardSettings.repository.CardSettingsDataRepository_Factory;
import com.qualadex.data.usecases.cards.dataSource.CardDatastoreFactory;
import com.qualadex.data.usecases.cards.dataSource.CardDatastoreFactory_Factory;
import com.qualadex.data.usecases.cards.dataSource.disk.DiskCardDataStoreImpl;
import com.qualadex.data.usecases.cards.dataSource.disk.DiskCardDataStoreImpl_Factory;
import com.qualadex.data.usecases.cards.mapper.CardDataMapper_Factory;
import com.qualadex.data.usecases.cards.repository.CardDataRepository;
import com.qualadex.data.usecases.cards.repository.CardDataRepository_Factory;
import com.qualadex.data.usecases.ev.repository.EVDataRepository;
import com.qualadex.data.usecases.ev.repository.EVDataRepository_Factory;
import com.qualadex.data.usecases.filter.repository.FilterDataRepository;
import com.qualadex.data.usecases.filter.repository.FilterDataRepository_Factory;
import com.qualadex.data.usecases.garages.datasource.ParkingGarageDatastoreFactory;
import com.qualadex.data.usecases.garages.datasource.ParkingGarageDatastoreFactory_Factory;
import com.qualadex.data.usecases.garages.mapper.ParkingGarageDataMapper_Factory;
import com.qualadex.data.usecases.garages.repository.ParkingGaragesDataRepository;
import com.qualadex.data.usecases.garages.repository.ParkingGaragesDataRepository_Factory;
import com.qualadex.data.usecases.notificare.NotificareDataRepository;
import com.qualadex.data.usecases.notificare.NotificareDataRepository_Factory;
import com.qualadex.data.usecases.notifications.geoNotifications.datasource.DiskGeoNotificationsCacheImpl;
import com.qualadex.data.usecases.notifications.geoNotifications.datasource.DiskGeoNotificationsCacheImpl_Factory;
import com.qualadex.data.usecases.notifications.geoNotifications.mapper.GeoNotificationsDataMapper_Factory;
import com.qualadex.data.usecases.notifications.geoNotifications.repositiory.GeoNotifitionsDataRepository;
import com.qualadex.data.usecases.notifications.geoNotifications.repositiory.GeoNotifitionsDataRepository_Factory;
import com.qualadex.data.usecases.notifications.timeNotifications.datasource.DiskNotificationsCacheImpl;
import com.qualadex.data.usecases.notifications.timeNotifications.datasource.DiskNotificationsCacheImpl_Factory;
import com.qualadex.data.usecases.notifications.timeNotifications.mapper.RealmNotificationsDataMapper_Factory;
import com.qualadex.data.usecases.notifications.timeNotifications.repository.NotificationsDataRepository;
import com.qualadex.data.usecases.notifications.timeNotifications.repository.NotificationsDataRepository_Factory;
import com.qualadex.data.usecases.park.dataSource.ParkDatastoreFactory;
import com.qualadex.data.usecases.park.dataSource.ParkDatastoreFactory_Factory;
import com.qualadex.data.usecases.park.mapper.ParkDataMapper;
import com.qualadex.data.usecases.park.mapper.ParkDataMapper_Factory;
import com.qualadex.data.usecases.park.repository.ParkDataRepository;
import com.qualadex.data.usecases.park.repository.ParkDataRepository_Factory;
import com.qualadex.data.usecases.parkingArea.dataSource.DiskParkingAreaDatastore;
import com.qualadex.data.usecases.parkingArea.dataSource.DiskParkingAreaDatastore_Factory;
import com.qualadex.data.usecases.parkingArea.dataSource.ParkingAreaDatastoreFactory;
import com.qualadex.data.usecases.parkingArea.dataSource.ParkingAreaDatastoreFactory_Factory;
import com.qualadex.data.usecases.parkingArea.mapper.ParkingAreaDataMapper_Factory;
import com.qualadex.data.usecases.parkingArea.mapper.RealmAreaDataMapper_Factory;
import com.qualadex.data.usecases.parkingArea.repository.ParkingAreaDataRepository;
import com.qualadex.data.usecases.parkingArea.repository.ParkingAreaDataRepository_Factory;
import com.qualadex.data.usecases.places.repository.PlaceDataRepository;
import com.qualadex.data.usecases.places.repository.PlaceDataRepository_Factory;
import com.qualadex.data.usecases.transactions.datasource.TransactionsDatastoreFactory;
import com.qualadex.data.usecases.transactions.datasource.TransactionsDatastoreFactory_Factory;
import com.qualadex.data.usecases.transactions.mapper.TransactionsDataMapper_Factory;
import com.qualadex.data.usecases.transactions.repository.TransactionsDataRepository;
import com.qualadex.data.usecases.transactions.repository.TransactionsDataRepository_Factory;
import com.qualadex.data.usecases.translations.datasource.TranslationDataStoreFactory;
import com.qualadex.data.usecases.translations.datasource.TranslationDataStoreFactory_Factory;
import com.qualadex.data.usecases.translations.datasource.TranslationsDiskDataStore;
import com.qualadex.data.usecases.translations.datasource.TranslationsDiskDataStore_Factory;
import com.qualadex.data.usecases.translations.repository.TranslationDataRepository;
import com.qualadex.data.usecases.translations.repository.TranslationDataRepository_Factory;

import nl.qualadex.parkeren.notifications.GeofenceBroadcastReceiver;
import nl.qualadex.parkeren.notifications.GeofenceBroadcastReceiverInjector;
import nl.qualadex.parkeren.notifications.notificare.NotificareReceiver;
import nl.qualadex.parkeren.notifications.notificare.NotificareReceiverInjector;
import nl.qualadex.parkeren.ui.base.BaseActivity;
import nl.qualadex.parkeren.ui.base.BaseActivityInjector;
import nl.qualadex.parkeren.ui.settings.UpdateSettingsIntentService;
import nl.qualadex.parkeren.ui.settings.UpdateSettingsIntentServiceInjector;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.i18n.Translator;
import app.log.GeofenceManager;
import app.log.SchedulerProviderFactory;
import tagging.TagService;
import parking3.ParkingService;
import settings.SettingsStore;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import repository.ApiSettingsRepository;
import auth.AuthRepository;
import park.ParkRepository;
import transactions.TransactionsRepository;
import notifications.NotificationsRepository;
import repository.GeoNotificationsRepository;
import vehicle.VehicleStateProvider;
import ev.EVRepository;
import repository.FilterRepository;
import places.PlaceRepository;
import garages.ParkingGaragesRepository;
import location.GeofenceClient;
import appmodule.AppModule;
import appmodule.ContextFactory;
import app.di2.ApiClientFactory;
import appmodule.ApiSettingsRepositoryFactory;
import appmodule.AuthRepositoryFactory;
import app.di2.CardRepositoryFactory;
import app.di2.CardSettingsRepositoryFactory;
import appmodule.EVRepositoryFactory;
import appmodule.FilterPreferencesFactory;
import appmodule.FilterRepositoryFactory;
import app.di2.GaragesRepositoryFactory;
import appmodule.GeoNotificationsRepositoryFactory;
import app.di2.LocationProviderFactory;
import app.di2.MonitoringRepositoryFactory;
import app.di2.NotificareRepositoryFactory;
import app.di2.NotificationsRepositoryFactory;
import app.di2.ParkRepositoryFactory;
import app.di2.ParkingAreaRepositoryFactory;
import app.di2.PlaceRepositoryFactory;
import app.di2.PlacesClientFactory;
import appmodule.PostExecutionThreadFactory;
import app.di2.SharedPreferencesFactory;
import appmodule.ThreadExecutorFactory;
import app.di2.TransactionsRepositoryFactory;
import app.di2.TranslationRepositoryFactory;

/**
 * Holds one provider per exposed dependency; the fields are assigned once in initialize and only
 * read afterwards, so every accessor depends on initialize having run in the constructor.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Field names do not match the types they carry, so go by the generic type: this field yields
     * the Translator, not preferences.
     */
    private Provider<Translator> appPreferencesProvider;

    private Provider<Context> contextProvider;

    /**
     * Yields a TagService; read both by notificareRepository() and by the receiver injector
     * further down, so both see one instance.
     */
    private Provider<TagService> notificareRepositoryProvider;

    /**
     * Yields a ParkingService, built over the card data repository; the same provider is also
     * handed to the park data store factory, so parking and cards share that object.
     */
    private Provider<ParkingService> cardRepositoryProvider;

    /**
     * Yields a GeofenceManager produced by ApiClientFactory from the context and a geofence
     * client.
     */
    private Provider<GeofenceManager> notificationSchedulerProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<ApiSettingsRepository> apiSettingsRepositoryProvider;

    private Provider<SettingsStore> cardSettingsRepositoryProvider;

    private Provider<EVRepository> evRepositoryProvider;

    /**
     * Yields a VehicleStateProvider built over the parking-area data repository.
     */
    private Provider<VehicleStateProvider> parkingAreaRepositoryProvider;

    private Provider<PlaceRepository> placeRepositoryProvider;

    private Provider<ParkRepository> parkRepositoryProvider;

    private Provider<TransactionsRepository> transactionsRepositoryProvider;

    private Provider<ParkingGaragesRepository> parkingGaragesRepositoryProvider;

    private Provider<NotificationsRepository> notificationsRepositoryProvider;

    private Provider<GeoNotificationsRepository> geoNotificationsRepositoryProvider;

    /**
     * Yields the PostExecutionThread built from the scheduler factory's shared instance.
     */
    private Provider<PostExecutionThread> jobSchedulerRepositoryProvider;

    private Provider<FilterRepository> filterRepositoryProvider;

    /**
     * Assigned from the local of the same name in initialize; accessors read this field, not the
     * local.
     */
    private Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * Yields a MonitoringDataRepository; it is also a dependency of the park data store factory,
     * so it must be assigned before that factory's provider is made.
     */
    private Provider<MonitoringDataRepository> monitoringRepositoryProvider;

    /**
     * Private so that construction goes through Builder.build, which has already checked that a
     * module is present before initialize reads builder.module.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each call returns a fresh, empty Builder; nothing is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Statement order matters: each provider is passed by reference into the factories of later
     * statements, so a provider must be created before any line that uses it. A field read here
     * before its assignment would still be null and would be captured as null by the dependent
     * factory. Nothing is constructed in this method; the chains run on the first get() of a
     * top-level provider.
     */
    private void initialize(final Builder builder) {
        // Memoized so every consumer of the context, about ten of the factories below, receives
        // the same Context from the module.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.module));
        // One FileManager is shared by the translations disk store and the API-settings disk
        // store, because both receive this same memoized provider.
        Provider<FileManager> fileManagerProvider = DoubleCheck.provider(FileManager_Factory.create());
        Provider<TranslationsDiskDataStore> translationsDiskDataStoreProvider = DoubleCheck.provider(TranslationsDiskDataStore_Factory.create(contextProvider, fileManagerProvider));
        // The service generator is shared by almost every remote data store factory in this
        // method, so they all reuse one instance per component.
        Provider<ServiceGenerator> serviceGeneratorProvider = DoubleCheck.provider(ServiceGenerator_Factory.create(contextProvider));
        Provider<DiskApiSettingsDatastore> diskApiSettingsDatastoreProvider = DoubleCheck.provider(DiskApiSettingsDatastore_Factory.create(contextProvider, fileManagerProvider));
        // The API-settings data store factory combines the disk store and the service generator;
        // it is passed into nearly every feature below (cards, parking area, park, transactions,
        // garages, EV, monitoring), which therefore share its state.
        Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider = DoubleCheck.provider(ApiSettingsDatastoreFactory_Factory.create(diskApiSettingsDatastoreProvider, serviceGeneratorProvider));
        Provider<TranslationDataStoreFactory> translationDataStoreFactoryProvider = DoubleCheck.provider(TranslationDataStoreFactory_Factory.create(translationsDiskDataStoreProvider, serviceGeneratorProvider, apiSettingsDatastoreFactoryProvider));
        Provider<TranslationDataRepository> translationDataRepositoryProvider = DoubleCheck.provider(TranslationDataRepository_Factory.create(translationDataStoreFactoryProvider));
        // Translations chain: disk store plus service generator plus API-settings factory feed the
        // data store factory, which feeds the data repository, which the module turns into the
        // Translator exposed by appPreferences().
        this.appPreferencesProvider = DoubleCheck.provider(TranslationRepositoryFactory.create(builder.module, translationDataRepositoryProvider));

        // SharedPreferences comes from the module and is shared by the auth repository and the
        // disk card store.
        Provider<android.content.SharedPreferences> sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(builder.module));
        // The auth data repository is wrapped inline with no local, so the only route to it is
        // through the module's AuthRepository wrapper. This field must be set here, before the
        // card store and the repository after it use it.
        this.authRepositoryProvider = DoubleCheck.provider(AuthRepositoryFactory.create(builder.module, DoubleCheck.provider(AuthDataRepository_Factory.create(sharedPreferencesProvider))));
        // The disk card store receives the auth repository and SharedPreferences, so it reads
        // through the same auth instance exposed by authRepository().
        Provider<DiskCardDataStoreImpl> diskCardDataStoreImplProvider = DoubleCheck.provider(DiskCardDataStoreImpl_Factory.create(authRepositoryProvider, sharedPreferencesProvider));
        // Card data store factory joins disk, API settings and service generator; the
        // card-settings, API-settings, parking-area and card repositories all reuse it.
        Provider<CardDatastoreFactory> cardDatastoreFactoryProvider = DoubleCheck.provider(CardDatastoreFactory_Factory.create(diskCardDataStoreImplProvider, apiSettingsDatastoreFactoryProvider, serviceGeneratorProvider));
        Provider<NotificareDataRepository> notificareDataRepositoryProvider = DoubleCheck.provider(NotificareDataRepository_Factory.create(serviceGeneratorProvider, cardDatastoreFactoryProvider, apiSettingsDatastoreFactoryProvider, authRepositoryProvider));
        this.notificareRepositoryProvider = DoubleCheck.provider(NotificareRepositoryFactory.create(builder.module, notificareDataRepositoryProvider));

        Provider<CardSettingsDatastoreFactory> cardSettingsDatastoreFactoryProvider = DoubleCheck.provider(CardSettingsDatastoreFactory_Factory.create(apiSettingsDatastoreFactoryProvider, serviceGeneratorProvider));
        Provider<CardSettingsDataMapper> cardSettingsDataMapperProvider = DoubleCheck.provider(CardSettingsDataMapper_Factory.create());
        // The card-settings data repository takes both the card-settings and card data store
        // factories plus its mapper, and exists only inside the module's SettingsStore wrapper
        // used by the settings service injector.
        this.cardSettingsRepositoryProvider = DoubleCheck.provider(CardSettingsRepositoryFactory.create(builder.module, DoubleCheck.provider(CardSettingsDataRepository_Factory.create(cardSettingsDatastoreFactoryProvider, cardDatastoreFactoryProvider, cardSettingsDataMapperProvider))));

        // The local shadows the field of the same name; the next line copies it to the field so
        // threadExecutor() returns this memoized executor.
        Provider<ThreadExecutor> threadExecutorProvider = DoubleCheck.provider(ThreadExecutorFactory.create(builder.module, DoubleCheck.provider(JobExecutor_Factory.create())));
        this.threadExecutorProvider = threadExecutorProvider;
        // getInstance() is used in place of create, yet the result is still wrapped in
        // DoubleCheck, so the PostExecutionThread is built once per component.
        this.jobSchedulerRepositoryProvider = DoubleCheck.provider(PostExecutionThreadFactory.create(builder.module, DoubleCheck.provider(SchedulerProviderFactory.getInstance())));

        Provider<ApiSettingsDataMapper> apiSettingsDataMapperProvider = DoubleCheck.provider(ApiSettingsDataMapper_Factory.create());
        // The API-settings data repository is built from the context, the shared settings factory,
        // its mapper and the card data store factory, and is reachable only through the module
        // wrapper.
        this.apiSettingsRepositoryProvider = DoubleCheck.provider(ApiSettingsRepositoryFactory.create(builder.module, DoubleCheck.provider(ApiSettingsDataRepository_Factory.create(contextProvider, apiSettingsDatastoreFactoryProvider, apiSettingsDataMapperProvider, cardDatastoreFactoryProvider))));

        // The parking-area disk store gets its own memoized realm mapper; the remote factory on
        // the next line combines it with API settings and the service generator.
        Provider<DiskParkingAreaDatastore> diskParkingAreaDatastoreProvider = DoubleCheck.provider(DiskParkingAreaDatastore_Factory.create(contextProvider, DoubleCheck.provider(RealmAreaDataMapper_Factory.create())));
        Provider<ParkingAreaDatastoreFactory> parkingAreaDatastoreFactoryProvider = DoubleCheck.provider(ParkingAreaDatastoreFactory_Factory.create(apiSettingsDatastoreFactoryProvider, serviceGeneratorProvider, diskParkingAreaDatastoreProvider));
        Provider<ParkingAreaDataRepository> parkingAreaDataRepositoryProvider = DoubleCheck.provider(ParkingAreaDataRepository_Factory.create(contextProvider, parkingAreaDatastoreFactoryProvider, DoubleCheck.provider(ParkingAreaDataMapper_Factory.create()), cardDatastoreFactoryProvider));
        // The parking-area chain ends in the VehicleStateProvider that parkingAreaRepository()
        // returns.
        this.parkingAreaRepositoryProvider = DoubleCheck.provider(ParkingAreaRepositoryFactory.create(builder.module, parkingAreaDataRepositoryProvider));

        // Kept as a local because three consumers need the raw CardDataRepository: the module
        // wrapper on the next line, the park data store factory and the park data repository.
        Provider<CardDataRepository> cardDataRepositoryProvider = DoubleCheck.provider(CardDataRepository_Factory.create(cardDatastoreFactoryProvider, DoubleCheck.provider(CardDataMapper_Factory.create()), authRepositoryProvider));
        // Must be assigned before the park data store factory is created, since that factory takes
        // this field.
        this.cardRepositoryProvider = DoubleCheck.provider(CardRepositoryFactory.create(builder.module, cardDataRepositoryProvider));

        Provider<ParkDataMapper> parkDataMapperProvider = DoubleCheck.provider(ParkDataMapper_Factory.create());
        // Built before the park chain because the park data store factory takes it; it uses only
        // the context and the API-settings factory.
        this.monitoringRepositoryProvider = DoubleCheck.provider(MonitoringRepositoryFactory.create(builder.module, contextProvider, apiSettingsDatastoreFactoryProvider));
        // The park data store factory depends on six providers, including both the wrapped
        // ParkingService and the raw card repository, and shares one ParkDataMapper with the park
        // data repository.
        Provider<ParkDatastoreFactory> parkDatastoreFactoryProvider = DoubleCheck.provider(ParkDatastoreFactory_Factory.create(apiSettingsDatastoreFactoryProvider, serviceGeneratorProvider, cardRepositoryProvider, cardDataRepositoryProvider, parkDataMapperProvider, monitoringRepositoryProvider));
        // Uses the same mapper and card repository instances as the store factory above, so both
        // layers map with one object.
        Provider<ParkDataRepository> parkDataRepositoryProvider = DoubleCheck.provider(ParkDataRepository_Factory.create(parkDatastoreFactoryProvider, parkDataMapperProvider, cardDataRepositoryProvider));
        this.parkRepositoryProvider = DoubleCheck.provider(ParkRepositoryFactory.create(builder.module, parkDataRepositoryProvider));

        Provider<TransactionsDatastoreFactory> transactionsDatastoreFactoryProvider = DoubleCheck.provider(TransactionsDatastoreFactory_Factory.create(apiSettingsDatastoreFactoryProvider, serviceGeneratorProvider));
        Provider<TransactionsDataRepository> transactionsDataRepositoryProvider = DoubleCheck.provider(TransactionsDataRepository_Factory.create(transactionsDatastoreFactoryProvider, DoubleCheck.provider(TransactionsDataMapper_Factory.create())));
        this.transactionsRepositoryProvider = DoubleCheck.provider(TransactionsRepositoryFactory.create(builder.module, transactionsDataRepositoryProvider));

        Provider<ParkingGarageDatastoreFactory> parkingGarageDatastoreFactoryProvider = DoubleCheck.provider(ParkingGarageDatastoreFactory_Factory.create(apiSettingsDatastoreFactoryProvider, serviceGeneratorProvider));
        Provider<ParkingGaragesDataRepository> parkingGaragesDataRepositoryProvider = DoubleCheck.provider(ParkingGaragesDataRepository_Factory.create(parkingGarageDatastoreFactoryProvider, DoubleCheck.provider(ParkingGarageDataMapper_Factory.create())));
        this.parkingGaragesRepositoryProvider = DoubleCheck.provider(GaragesRepositoryFactory.create(builder.module, parkingGaragesDataRepositoryProvider));

        // Time notifications and geo notifications are two parallel chains; each pairs a disk
        // cache with its own mapper and shares nothing with the other.
        Provider<DiskNotificationsCacheImpl> diskNotificationsCacheImplProvider = DoubleCheck.provider(DiskNotificationsCacheImpl_Factory.create());
        Provider<NotificationsDataRepository> notificationsDataRepositoryProvider = DoubleCheck.provider(NotificationsDataRepository_Factory.create(diskNotificationsCacheImplProvider, DoubleCheck.provider(RealmNotificationsDataMapper_Factory.create())));
        this.notificationsRepositoryProvider = DoubleCheck.provider(NotificationsRepositoryFactory.create(builder.module, notificationsDataRepositoryProvider));

        Provider<DiskGeoNotificationsCacheImpl> diskGeoNotificationsCacheImplProvider = DoubleCheck.provider(DiskGeoNotificationsCacheImpl_Factory.create());
        Provider<GeoNotifitionsDataRepository> geoNotifitionsDataRepositoryProvider = DoubleCheck.provider(GeoNotifitionsDataRepository_Factory.create(diskGeoNotificationsCacheImplProvider, DoubleCheck.provider(GeoNotificationsDataMapper_Factory.create())));
        this.geoNotificationsRepositoryProvider = DoubleCheck.provider(GeoNotificationsRepositoryFactory.create(builder.module, geoNotifitionsDataRepositoryProvider));

        // The geofence client is built from the context and only consumed by the next line, which
        // makes the GeofenceManager.
        Provider<GeofenceClient> geofenceClientProvider = DoubleCheck.provider(LocationProviderFactory.create(builder.module, contextProvider));
        this.notificationSchedulerProvider = DoubleCheck.provider(ApiClientFactory.create(builder.module, contextProvider, geofenceClientProvider));

        Provider<EVDataRepository> evDataRepositoryProvider = DoubleCheck.provider(EVDataRepository_Factory.create(apiSettingsDatastoreFactoryProvider, serviceGeneratorProvider));
        this.evRepositoryProvider = DoubleCheck.provider(EVRepositoryFactory.create(builder.module, evDataRepositoryProvider));

        // The filter preferences come straight from the module; this is the only chain that uses
        // neither the context nor the service generator.
        Provider<FilterDataRepository> filterDataRepositoryProvider = DoubleCheck.provider(FilterDataRepository_Factory.create(DoubleCheck.provider(FilterPreferencesFactory.create(builder.module))));
        this.filterRepositoryProvider = DoubleCheck.provider(FilterRepositoryFactory.create(builder.module, filterDataRepositoryProvider));

        // The places client is not scoped; each request gets a fresh instance from the module.
        Provider<com.google.android.libraries.places.api.net.PlacesClient> placesClientProvider = PlacesClientFactory.create(builder.module, contextProvider);
        // The data repository is memoized while the client provider is not, so placeRepository()
        // returns the same repository on each call.
        Provider<PlaceDataRepository> placeDataRepositoryProvider = DoubleCheck.provider(PlaceDataRepository_Factory.create(placesClientProvider));
        this.placeRepositoryProvider = DoubleCheck.provider(PlaceRepositoryFactory.create(builder.module, placeDataRepositoryProvider));
    }

    /**
     * Each accessor returns the memoized instance; the first call runs the whole chain, for
     * example cardRepository() first builds the card data repository, the card data store factory,
     * the disk card store and the auth repository, and later calls return the cached
     * ParkingService.
     */
    @Override
    public ParkingService cardRepository() {
        return cardRepositoryProvider.get();
    }

    @Override
    public TagService notificareRepository() {
        return notificareRepositoryProvider.get();
    }

    @Override
    public Translator appPreferences() {
        return appPreferencesProvider.get();
    }

    /**
     * Public entry point for activities; it delegates to the private helper and discards the
     * instance that the helper returns.
     */
    @Override
    public void injectBaseActivity(BaseActivity activity) {
        injectBaseActivity2(activity);
    }

    @Override
    public PlaceRepository placeRepository() {
        return placeRepositoryProvider.get();
    }

    /**
     * Sets the activity's single injected member, the Translator, by way of the static injector;
     * the activity must be passed in after construction and before it uses translations.
     */
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
        BaseActivityInjector.injectTranslations(instance, appPreferencesProvider.get());
        return instance;
    }

    @Override
    public void injectGeofenceReceiver(GeofenceBroadcastReceiver instance) {
        injectGeofenceReceiver2(instance);
    }

    @Override
    public ParkingGaragesRepository parkingGaragesRepository() {
        return parkingGaragesRepositoryProvider.get();
    }

    /**
     * Receivers get the same Translator instance as activities because both read
     * appPreferencesProvider.
     */
    private GeofenceBroadcastReceiver injectGeofenceReceiver2(GeofenceBroadcastReceiver instance) {
        GeofenceBroadcastReceiverInjector.inject(instance, appPreferencesProvider.get());
        return instance;
    }

    @Override
    public EVRepository evRepository() {
        return evRepositoryProvider.get();
    }

    /**
     * Returns the same monitoring repository instance that the park data store factory received.
     */
    @Override
    public MonitoringDataRepository monitoringRepository() {
        return monitoringRepositoryProvider.get();
    }

    @Override
    public GeofenceManager notificationScheduler() {
        return notificationSchedulerProvider.get();
    }

    @Override
    public AuthRepository authRepository() {
        return authRepositoryProvider.get();
    }

    @Override
    public PostExecutionThread jobSchedulerRepository() {
        return jobSchedulerRepositoryProvider.get();
    }

    @Override
    public ApiSettingsRepository apiSettingsRepository() {
        return apiSettingsRepositoryProvider.get();
    }

    /**
     * Delegates to the private helper below, which injects the TagService into the receiver.
     */
    @Override
    public void injectNotificareReceiver(NotificareReceiver instance) {
        injectNotificareReceiver2(instance);
    }

    @Override
    public TransactionsRepository transactionsRepository() {
        return transactionsRepositoryProvider.get();
    }

    /**
     * Sets the receiver's only dependency, the TagService, the same instance
     * notificareRepository() returns.
     */
    private NotificareReceiver injectNotificareReceiver2(NotificareReceiver instance) {
        NotificareReceiverInjector.inject(instance, notificareRepositoryProvider.get());
        return instance;
    }

    /**
     * Delegates to the private helper, which supplies the settings store to the service.
     */
    @Override
    public void injectUpdateSettingsService(UpdateSettingsIntentService updateSettingsIntentService) {
        injectUpdateSettingsService2(updateSettingsIntentService);
    }

    @Override
    public VehicleStateProvider parkingAreaRepository() {
        return parkingAreaRepositoryProvider.get();
    }

    @Override
    public ParkRepository parkRepository() {
        return parkRepositoryProvider.get();
    }

    /**
     * Injects the SettingsStore built in the card-settings chain; this helper is the only reader
     * of cardSettingsRepositoryProvider.
     */
    private UpdateSettingsIntentService injectUpdateSettingsService2(UpdateSettingsIntentService instance) {
        UpdateSettingsIntentServiceInjector.injectSettings(instance, cardSettingsRepositoryProvider.get());
        return instance;
    }

    /**
     * Reads the field copied from the local in initialize; if that copy were removed this would
     * throw NullPointerException.
     */
    @Override
    public ThreadExecutor threadExecutor() {
        return threadExecutorProvider.get();
    }

    @Override
    public FilterRepository filterRepository() {
        return filterRepositoryProvider.get();
    }

    /**
     * Collects the one required input, the AppModule, before a component can be built.
     */
    public static final class Builder {
        /**
         * Stays null until module(...) is called; build checks it.
         */
        private AppModule module;

        private Builder() {
        }

        /**
         * Calling this twice keeps only the last module; returns this so calls can be chained.
         */
        public Builder module(AppModule module) {
            // A null module fails here with NullPointerException rather than later inside a
            // provider.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Each call builds an independent component with its own memoized instances, even when the
         * same module is reused.
         */
        public AppComponent build() {
            // Throws IllegalStateException naming AppModule if module(...) was never called.
            Preconditions.checkBuilderRequirement(module, AppModule.class);
            // The builder is passed whole, and initialize reads module from it for every
            // module-backed factory.
            return new DaggerAppComponent(this);
        }
    }
}
