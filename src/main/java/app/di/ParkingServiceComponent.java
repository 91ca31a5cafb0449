/*
 * Supplies dependencies to the three parking services. It pulls shared objects from an
 * AppComponent and writes them into each service through that service's static injector setters.
 * The public inject methods delegate to private helpers that return the same instance. The start
 * and stop helpers each build a fresh ParkingRepository or ParkingStopper from parkRepository,
 * cardRepository, threadExecutor and jobSchedulerRepository on every call. Every value read from
 * appComponent passes through Dagger's Preconditions.checkNotNullFromComponent, which throws a
 * NullPointerException when the component returns null. Instances come only from builder(): set
 * appComponent, then call build().
 */
package app.di;

import dagger.internal.Preconditions;
import interactors.ParkingRepository;
import interactors.ParkingStopper;
import nl.qualadex.parkeren.services.StartParkingService;
import nl.qualadex.parkeren.services.StartParkingServiceInjector;
import nl.qualadex.parkeren.services.StopParkingService;
import nl.qualadex.parkeren.services.StopParkingServiceInjector;
import nl.qualadex.parkeren.services.UpdateParkingStatusService;
import nl.qualadex.parkeren.services.UpdateParkingStatusServiceInjector;

public final class ParkingServiceComponent implements ParkingServiceInjector {
    /**
     * Sole source of shared objects; every helper reads from it, so it must be set before any
     * inject call, which the builder enforces.
     */
    private final AppComponent appComponent;

    private ParkingServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter writes a separate field on the instance passed in, which is returned unchanged.
     * A new ParkingRepository is created on every call.
     */
    private StartParkingService injectStartParkingService(StartParkingService instance) {
        StartParkingServiceInjector.setParkingRepository(
                instance,
                createStartParkingParams()
        );
        StartParkingServiceInjector.setTranslator(
                instance,
                Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
        );
        return instance;
    }

    /**
     * Unlike the start path, the stop service receives a ParkingStopper, created anew for each
     * call by createStopParkingParams, plus the translator from appPreferences().
     */
    private StopParkingService injectStopParkingService(StopParkingService instance) {
        StopParkingServiceInjector.setParkingStopper(
                instance,
                createStopParkingParams()
        );
        StopParkingServiceInjector.setTranslator(
                instance,
                Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
        );
        return instance;
    }

    /**
     * Writes four fields, all taken straight from appComponent with no objects built here; a null
     * from any getter stops injection midway, leaving the earlier fields already set.
     */
    private UpdateParkingStatusService injectUpdateParkingStatusService(UpdateParkingStatusService instance) {
        UpdateParkingStatusServiceInjector.setAnalytics(
                instance,
                Preconditions.checkNotNullFromComponent(appComponent.parkRepository())
        );
        UpdateParkingStatusServiceInjector.setCardRepository(
                instance,
                Preconditions.checkNotNullFromComponent(appComponent.cardRepository())
        );
        UpdateParkingStatusServiceInjector.setParkingStatusManager(
                instance,
                Preconditions.checkNotNullFromComponent(appComponent.notificationScheduler())
        );
        UpdateParkingStatusServiceInjector.setTranslator(
                instance,
                Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
        );
        return instance;
    }

    /**
     * Arguments go in the order park, card, thread executor, job scheduler;
     * createStopParkingParams passes the last two the other way round, so keep each in its own
     * constructor's order when editing.
     */
    private ParkingRepository createStartParkingParams() {
        return new ParkingRepository(
                Preconditions.checkNotNullFromComponent(appComponent.parkRepository()),
                Preconditions.checkNotNullFromComponent(appComponent.cardRepository()),
                Preconditions.checkNotNullFromComponent(appComponent.threadExecutor()),
                Preconditions.checkNotNullFromComponent(appComponent.jobSchedulerRepository())
        );
    }

    private ParkingStopper createStopParkingParams() {
        return new ParkingStopper(
                Preconditions.checkNotNullFromComponent(appComponent.parkRepository()),
                Preconditions.checkNotNullFromComponent(appComponent.cardRepository()),
                Preconditions.checkNotNullFromComponent(appComponent.jobSchedulerRepository()),
                Preconditions.checkNotNullFromComponent(appComponent.threadExecutor())
        );
    }

    /**
     * The interface entry points only delegate; the private helpers' return values are discarded.
     */
    @Override
    public void injectUpdateStatus(UpdateParkingStatusService instance) {
        injectUpdateParkingStatusService(instance);
    }

    @Override
    public void injectStopParking(StopParkingService instance) {
        injectStopParkingService(instance);
    }

    @Override
    public void injectStartParking(StartParkingService instance) {
        injectStartParkingService(instance);
    }

    /**
     * appComponent is the only input. build() hands it to Preconditions.checkBuilderRequirement before the
     * component is created.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull rejects null at once, so a null argument fails here rather
         * than in build().
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ParkingServiceInjector build() {
            // Throws IllegalStateException naming AppComponent if appComponent() was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ParkingServiceComponent(appComponent);
        }
    }
}
