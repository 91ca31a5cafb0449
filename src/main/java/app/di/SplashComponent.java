/*
 * Injects a SplashActivity with translations and a presenter assembled from a provider graph built
 * once in the constructor. Seven small providers each read one object from the AppComponent on
 * every get() and feed four repository factories: app config, session, app update and consent. The
 * splash presenter factory combines those four with the AuthRepository and ParkingService
 * providers. Its result is wrapped in ScopedProvider, then bound through the SplashModule into a
 * second ScopedProvider whose get() reaches the activity. Null values from the component surface
 * only when a provider's get() runs.
 */
package app.di;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.di2.SplashModule;
import app.di2.SplashPresenterFactory;
import app.i18n.Translator;
import dagger.internal.Preconditions;
import app.scope.ScopedProvider;
import repositories.AppConfigRepository;
import config.AppConfigRepositoryProvider;
import repositories.ConsentRepository;
import config.ConsentRepositoryProvider;
import repositories.SessionRepository;
import config.SessionRepositoryProvider;
import javax.inject.Provider;
import repository.ApiSettingsRepository;
import appupdate.AppUpdateRepository;
import appupdate.AppUpdateRepositoryProvider;
import auth.AuthRepository;
import nl.qualadex.parkeren.ui.base.BaseActivityInjector;
import nl.qualadex.parkeren.ui.splash.SplashActivity;
import nl.qualadex.parkeren.ui.splash.SplashActivityInjector;
import nl.qualadex.parkeren.ui.splash.SplashPresenter;
import nl.qualadex.parkeren.ui.splash.SplashPresenterImpl;
import parking3.ParkingService;
import tagging.TagService;

public final class SplashComponent implements SplashInjector {

    /**
     * Provider of AppConfigRepository, one of the four repository providers the splash presenter
     * takes.
     */
    private Provider<AppConfigRepository> authenticator;
    /**
     * Supplies appPreferences() as a Translator; only SessionRepositoryProvider takes it.
     */
    private Provider<Translator> cryptoProvider;
    private Provider<SessionRepository> tokenRepository;
    private Provider<TagService> userProvider;
    /**
     * Passed both to AppUpdateRepositoryProvider and straight to the presenter factory.
     */
    private Provider<ParkingService> sessionProvider;
    /**
     * Used twice: as input to AppUpdateRepositoryProvider and directly by the splash presenter
     * factory.
     */
    private Provider<AuthRepository> profileProvider;
    private Provider<AppUpdateRepository> syncService;
    private Provider<ApiSettingsRepository> accountProvider;
    private Provider<ThreadExecutor> storageProvider;
    private Provider<PostExecutionThread> networkProvider;
    private Provider<ConsentRepository> preferenceRepository;

    /**
     * Presenter implementation provider; only splashInjector reads it.
     */
    private Provider<SplashPresenterImpl> splashPresenter;
    /**
     * What the activity actually receives: the module's binding of splashPresenter.
     */
    private Provider<SplashPresenter> splashInjector;

    private final AppComponent appComponent;

    private SplashComponent(
            SplashModule splashModule,
            AppComponent appComponent
    ) {
        this.appComponent = appComponent;

        // initialize takes appComponent as an argument and stores only providers in fields.
        initialize(splashModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(
            final SplashModule splashModule,
            final AppComponent appComponent
    ) {
        // These come first because every factory below takes at least storageProvider and
        // networkProvider; a provider passed before its assignment would be null.
        accountProvider = new AccountProvider(appComponent);
        storageProvider = new StorageProvider(appComponent);
        networkProvider = new NetworkProvider(appComponent);

        // Takes account, storage and network in that order; ConsentRepositoryProvider below takes
        // the same three in the same order.
        authenticator = AppConfigRepositoryProvider.create(
                accountProvider,
                storageProvider,
                networkProvider
        );

        cryptoProvider = new CryptoProvider(appComponent);

        // Same three inputs as authenticator plus cryptoProvider, which therefore must be assigned
        // just above.
        tokenRepository = SessionRepositoryProvider.create(
                accountProvider,
                storageProvider,
                networkProvider,
                cryptoProvider
        );

        // These three are first needed by AppUpdateRepositoryProvider, so they are created just
        // before it.
        userProvider = new UserProvider(appComponent);
        sessionProvider = new SessionProvider(appComponent);
        profileProvider = new ProfileProvider(appComponent);

        // Takes the tag, parking and auth providers before storage and network.
        syncService = AppUpdateRepositoryProvider.create(
                userProvider,
                sessionProvider,
                profileProvider,
                storageProvider,
                networkProvider
        );

        preferenceRepository = ConsentRepositoryProvider.create(
                accountProvider,
                storageProvider,
                networkProvider
        );

        // Arguments go in the order app config, session, app update, consent, auth, then parking
        // service.
        splashPresenter = ScopedProvider.create(
                nl.qualadex.parkeren.ui.splash.SplashPresenterFactory.create(
                        authenticator,
                        tokenRepository,
                        syncService,
                        preferenceRepository,
                        profileProvider,
                        sessionProvider
                )
        );
        splashInjector = ScopedProvider.create(
                SplashPresenterFactory.create(
                        splashModule,
                        splashPresenter
                )
        );
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
        // Translations are read from appPreferences() at injection time; the presenter comes from
        // the long-lived splashInjector.
        BaseActivityInjector.injectTranslations(
                instance,
                Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
        );
        SplashActivityInjector.injectPresenter(
                instance,
                splashInjector.get()
        );
        return instance;
    }

    @Override
    public void injectSplash(SplashActivity instance) {
        injectSplashActivity(instance);
    }

    public static final class Builder {
        private SplashModule splashModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SplashInjector build() {
            // SplashModule has no setter, so each build() creates a new one; the component does
            // not keep it after initialize.
            if (splashModule == null) {
                this.splashModule = new SplashModule();
            }
            // Throws IllegalStateException when appComponent() was not supplied.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SplashComponent(
                    splashModule,
                    appComponent
            );
        }
    }

    /**
     * The nested providers below only store appComponent. Each get() resolves its value anew
     * through Preconditions.checkNotNullFromComponent.
     */
    private static final class AccountProvider implements Provider<ApiSettingsRepository> {
        private final AppComponent appComponent;

        AccountProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiSettingsRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.apiSettingsRepository());
        }
    }

    /**
     * Supplies threadExecutor() to every factory in initialize.
     */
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

    /**
     * Maps appPreferences() to the Translator type that SessionRepositoryProvider takes.
     */
    private static final class CryptoProvider implements Provider<Translator> {
        private final AppComponent appComponent;

        CryptoProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Translator get() {
            return Preconditions.checkNotNullFromComponent(appComponent.appPreferences());
        }
    }

    /**
     * Supplies the TagService that AppUpdateRepositoryProvider takes.
     */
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

    /**
     * Returns cardRepository() as a ParkingService, shared by the app update factory and the
     * presenter.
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

    /**
     * Returns authRepository(); it has the same two consumers as SessionProvider.
     */
    private static final class ProfileProvider implements Provider<AuthRepository> {
        private final AppComponent appComponent;

        ProfileProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AuthRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.authRepository());
        }
    }
}
