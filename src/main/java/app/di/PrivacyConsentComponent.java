/*
 * Injects a PrivacyConsentActivity with translations, a translator and a consent presenter. The
 * constructor builds a provider chain once. Three small providers read apiSettingsRepository,
 * threadExecutor and jobSchedulerRepository from the AppComponent and feed ConsentManagerProvider,
 * whose result feeds PrivacyConsentPresenterFactory, wrapped in ScopedProvider. Each injection
 * then calls consentPresenter.get(), while appPreferences() is read afresh for both translation
 * fields. Dagger's Preconditions turns any null from the component into an exception at the point
 * of use.
 */
package app.di;

import dagger.internal.Preconditions;
import app.scope.ScopedProvider;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import usecase.ConsentUseCase;
import config.ConsentManagerProvider;
import javax.inject.Provider;
import repository.ApiSettingsRepository;
import nl.qualadex.parkeren.ui.base.BaseActivityInjector;
import nl.qualadex.parkeren.ui.permissions.consent.PrivacyConsentActivity;
import nl.qualadex.parkeren.ui.permissions.consent.PrivacyConsentPresenterFactory;

public final class PrivacyConsentComponent implements PrivacyConsentInjector {

    private Provider<ConsentUseCase> consentManager;
    private Provider<ApiSettingsRepository> accountProvider;
    private Provider<ThreadExecutor> storageProvider;
    private Provider<PostExecutionThread> networkProvider;
    /**
     * Raw Provider with no type argument; its get() result is passed straight to the activity's
     * injectPresenter.
     */
    private Provider consentPresenter;

    private final AppComponent appComponent;

    private PrivacyConsentComponent(
            AppComponent appComponent
    ) {
        this.appComponent = appComponent;

        // Runs after appComponent is assigned, but initialize uses its parameter, not the field,
        // so that order does not affect the wiring.
        initialize(appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(
            final AppComponent appComponent
    ) {
        // These only store appComponent and call no component getter until their get() runs, so a
        // null surfaces at injection time, not at build().
        accountProvider = new AccountProvider(appComponent);
        storageProvider = new StorageProvider(appComponent);
        networkProvider = new NetworkProvider(appComponent);

        consentManager = ConsentManagerProvider.create(
                accountProvider,
                storageProvider,
                networkProvider
        );
        // Whether get() returns one presenter across injections depends on ScopedProvider; this
        // component holds a single wrapper for its lifetime.
        consentPresenter = ScopedProvider.create(
                PrivacyConsentPresenterFactory.create(
                        consentManager
                )
        );
    }

    private PrivacyConsentActivity injectPrivacyConsentActivity(PrivacyConsentActivity instance) {
        // appPreferences() is fetched twice: once for the base translations and again for the
        // consent activity's translator.
        BaseActivityInjector.injectTranslations(
                instance,
                Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
        );
        nl.qualadex.parkeren.ui.permissions.consent.PrivacyConsentInjector.injectPresenter(
                instance,
                consentPresenter.get()
        );
        nl.qualadex.parkeren.ui.permissions.consent.PrivacyConsentInjector.injectTranslator(
                instance,
                Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
        );
        return instance;
    }

    @Override
    public void injectPrivacyConsent(PrivacyConsentActivity instance) {
        injectPrivacyConsentActivity(instance);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public PrivacyConsentInjector build() {
            // Fails with IllegalStateException if appComponent() was not called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new PrivacyConsentComponent(appComponent);
        }
    }

    /**
     * Resolves apiSettingsRepository() on each get(); none of the three nested providers caches
     * its value.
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
}
