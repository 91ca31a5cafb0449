/*
 * Injects two screens, SettingsActivity and PushIntervalActivity, from one provider graph built in
 * the constructor. Four small providers read cardRepository, threadExecutor,
 * jobSchedulerRepository and the TagService from the AppComponent and feed GetClientActionFactory
 * and ClearUserActionFactory. Both actions feed the settings presenter, while the push-interval
 * presenter takes only the GetClientAction provider. Each presenter is wrapped in ScopedProvider,
 * then bound through the SettingsModule into a second ScopedProvider whose get() result is what
 * the activity receives. Both activities also receive translations read from appPreferences() on
 * each injection.
 */
package app.di;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.account.ClearUserActionFactory;
import app.account.GetClientActionFactory;
import app.account.GetClientAction;
import app.account.LoadCardsUseCase;
import app.di2.SettingsPresenterFactory;
import app.di2.SettingsModule;
import app.di2.SettingsPresenterBindingFactory;
import dagger.internal.Preconditions;
import app.scope.ScopedProvider;
import javax.inject.Provider;
import nl.qualadex.parkeren.ui.base.BaseActivityInjector;
import nl.qualadex.parkeren.ui.settings.SettingsActivity;
import nl.qualadex.parkeren.ui.settings.SettingsActivity_MembersInjector;
import nl.qualadex.parkeren.ui.settings.SettingsPresenter;
import nl.qualadex.parkeren.ui.settings.SettingsPresenterImpl;
import nl.qualadex.parkeren.ui.settings.pushInterval.PushIntervalActivity;
import nl.qualadex.parkeren.ui.settings.pushInterval.PushIntervalActivityInjector;
import parking3.ParkingService;
import tagging.TagService;
import pushinterval.PushIntervalPresenter;
import pushinterval.PushIntervalPresenterFactory;
import pushinterval.PushIntervalPresenterImpl;

public final class SettingsComponent implements SettingsInjector {

    /**
     * Provider of GetClientAction shared by both presenter factories; any change to its inputs
     * affects both screens.
     */
    private Provider<GetClientAction> settingsRepository;
    private Provider<ParkingService> sessionProvider;
    private Provider<ThreadExecutor> storageProvider;
    private Provider<PostExecutionThread> networkProvider;
    private Provider<TagService> userProvider;
    /**
     * Holds the ClearUserActionFactory result, typed LoadCardsUseCase; only the settings presenter
     * consumes it.
     */
    private Provider<LoadCardsUseCase> preferencesRepository;
    private Provider<SettingsPresenterImpl> settingsPresenter;
    /**
     * The value handed to SettingsActivity; it wraps settingsPresenter through
     * SettingsPresenterBindingFactory and the module.
     */
    private Provider<SettingsPresenter> settingsActivityInjector;
    private Provider<PushIntervalPresenterImpl> pushIntervalPresenter;
    /**
     * The value handed to PushIntervalActivity, built the same way through
     * SettingsPresenterFactory.
     */
    private Provider<PushIntervalPresenter> pushIntervalInjector;

    private final AppComponent appComponent;

    private SettingsComponent(
            SettingsModule settingsModule,
            AppComponent appComponent
    ) {
        this.appComponent = appComponent;

        // The module is used only during initialize, so the component keeps no field for it.
        initialize(settingsModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(
            final SettingsModule settingsModule,
            final AppComponent appComponent
    ) {
        // These must be assigned before the factory calls below, which receive the fields' current
        // values; moving a factory call above them would pass null.
        sessionProvider = new SessionProvider(appComponent);
        storageProvider = new StorageProvider(appComponent);
        networkProvider = new NetworkProvider(appComponent);

        settingsRepository = GetClientActionFactory.create(
                sessionProvider,
                storageProvider,
                networkProvider
        );

        // Assigned just before ClearUserActionFactory, its one consumer; GetClientActionFactory
        // does not take it.
        userProvider = new UserProvider(appComponent);

        preferencesRepository = ClearUserActionFactory.create(
                sessionProvider,
                userProvider,
                storageProvider,
                networkProvider
        );

        // Gives the settings presenter both actions. The ui.settings SettingsPresenterFactory is
        // written in full because the imported app.di2 class of the same simple name builds the
        // push-interval binding.
        settingsPresenter = ScopedProvider.create(
                nl.qualadex.parkeren.ui.settings.SettingsPresenterFactory.create(
                        settingsRepository,
                        preferencesRepository
                )
        );
        settingsActivityInjector = ScopedProvider.create(
                SettingsPresenterBindingFactory.create(
                        settingsModule,
                        settingsPresenter
                )
        );

        // Uses the same settingsRepository provider instance as the settings presenter.
        pushIntervalPresenter = ScopedProvider.create(
                PushIntervalPresenterFactory.create(
                        settingsRepository
                )
        );
        pushIntervalInjector = ScopedProvider.create(
                SettingsPresenterFactory.create(
                        settingsModule,
                        pushIntervalPresenter
                )
        );
    }

    /**
     * Reads appPreferences() anew on each call, while the presenter comes from the long-lived
     * pushIntervalInjector.
     */
    private PushIntervalActivity injectPushIntervalActivity(PushIntervalActivity instance) {
        BaseActivityInjector.injectTranslations(
                instance,
                Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
        );
        PushIntervalActivityInjector.injectPresenter(
                instance,
                pushIntervalInjector.get()
        );
        return instance;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
        BaseActivityInjector.injectTranslations(
                instance,
                Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
        );
        // Uses SettingsActivity_MembersInjector, while the push-interval path uses
        // PushIntervalActivityInjector.
        SettingsActivity_MembersInjector.injectPresenter(
                instance,
                settingsActivityInjector.get()
        );
        return instance;
    }

    @Override
    public void injectPushInterval(PushIntervalActivity instance) {
        injectPushIntervalActivity(instance);
    }

    @Override
    public void injectSettings(SettingsActivity instance) {
        injectSettingsActivity(instance);
    }

    /**
     * Supplies cardRepository() typed as ParkingService and resolves it again on every get(); the
     * other nested providers follow the same pattern.
     */
    private static final class SessionProvider implements Provider<ParkingService> {
        private final AppComponent appComponent;

        SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ParkingService get() {
            return Preconditions.checkNotNullFromComponent(appComponent.cardRepository());
        }
    }

    private static final class StorageProvider implements Provider<ThreadExecutor> {
        private final AppComponent appComponent;

        StorageProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ThreadExecutor get() {
            return Preconditions.checkNotNullFromComponent(appComponent.threadExecutor());
        }
    }

    private static final class NetworkProvider implements Provider<PostExecutionThread> {
        private final AppComponent appComponent;

        NetworkProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PostExecutionThread get() {
            return Preconditions.checkNotNullFromComponent(appComponent.jobSchedulerRepository());
        }
    }

    private static final class UserProvider implements Provider<TagService> {
        private final AppComponent appComponent;

        UserProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TagService get() {
            return Preconditions.checkNotNullFromComponent(appComponent.notificareRepository());
        }
    }

    public static final class Builder {
        private SettingsModule settingsModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SettingsInjector build() {
            // No setter exists for settingsModule, so each build() creates a fresh SettingsModule.
            if (settingsModule == null) {
                this.settingsModule = new SettingsModule();
            }
            // Throws IllegalStateException when appComponent() was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SettingsComponent(
                    settingsModule,
                    appComponent
            );
        }
    }
}
