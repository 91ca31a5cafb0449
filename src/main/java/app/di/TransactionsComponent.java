/*
 * Injects a TransactionsActivity with translations and a presenter built from a provider graph set
 * up once in the constructor. Six small providers read objects from the AppComponent on each
 * get(). ClearUserActionFactory turns four of them into a LoadCardsUseCase provider,
 * TransactionsRepositoryProvider turns five into a TransactionCache provider, and
 * TransactionsPresenterFactory combines the two. The presenter provider is wrapped in
 * ScopedProvider and then bound through a ReminderModule into a second ScopedProvider, whose get()
 * result TransactionsActivityBinder writes into the activity.
 */
package app.di;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import transactions.TransactionsRepository;
import transactions.TransactionsRepositoryProvider;
import app.account.ClearUserActionFactory;
import app.account.LoadCardsUseCase;
import app.di2.ReminderFactory;
import app.di2.ReminderModule;
import app.i18n.Translator;
import dagger.internal.Preconditions;
import app.scope.ScopedProvider;
import app.transactions.TransactionsPresenter;
import app.transactions.TransactionsPresenterFactory;
import app.transactions.TransactionsPresenterImpl;
import app.transactions.TransactionsActivityBinder;
import javax.inject.Provider;
import nl.qualadex.parkeren.ui.base.BaseActivityInjector;
import nl.qualadex.parkeren.ui.transactions.TransactionsActivity;
import parking3.ParkingService;
import tagging.TagService;
import data.TransactionCache;

public final class TransactionsComponent implements TransactionsInjector {

    /**
     * Reads appComponent.transactionsRepository(); only TransactionsRepositoryProvider consumes
     * it.
     */
    private Provider<TransactionsRepository> transactionsSource;
    private Provider<Translator> cryptoProvider;
    /**
     * Provider of TransactionCache, the second presenter input.
     */
    private Provider<TransactionCache> transactionsRepository;
    /**
     * Provider of LoadCardsUseCase from ClearUserActionFactory, the first presenter input.
     */
    private Provider<LoadCardsUseCase> preferencesRepository;
    /**
     * Shared by both factories, ClearUserActionFactory and TransactionsRepositoryProvider.
     */
    private Provider<ParkingService> sessionProvider;
    private Provider<TagService> userProvider;
    private Provider<ThreadExecutor> storageProvider;
    private Provider<PostExecutionThread> networkProvider;
    private Provider<TransactionsPresenterImpl> transactionsPresenter;
    /**
     * Holds the module-bound presenter; its get() result is what the activity receives.
     */
    private Provider<TransactionsPresenter> transactionsInjector;

    private final AppComponent appComponent;

    private TransactionsComponent(
            ReminderModule transactionsModule,
            AppComponent appComponent
    ) {
        this.appComponent = appComponent;

        // initialize reads appComponent from its argument, so the field is needed only for the
        // appPreferences() reads at injection time.
        initialize(transactionsModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(
            final ReminderModule transactionsModule,
            final AppComponent appComponent
    ) {
        // The four shared providers are assigned first because ClearUserActionFactory receives
        // their current values; moving it above these lines would pass nulls.
        sessionProvider = new SessionProvider(appComponent);
        userProvider = new UserProvider(appComponent);
        storageProvider = new StorageProvider(appComponent);
        networkProvider = new NetworkProvider(appComponent);

        preferencesRepository = ClearUserActionFactory.create(
                sessionProvider,
                userProvider,
                storageProvider,
                networkProvider
        );

        // Created just before TransactionsRepositoryProvider, its only consumer, as is
        // cryptoProvider.
        transactionsSource = new TransactionsSourceProvider(appComponent);

        cryptoProvider = new CryptoProvider(appComponent);

        // Arguments go in the order transactions source, parking service, storage, network,
        // translator; sessionProvider, storageProvider and networkProvider are the same instances
        // given to ClearUserActionFactory.
        transactionsRepository = TransactionsRepositoryProvider.create(
                transactionsSource,
                sessionProvider,
                storageProvider,
                networkProvider,
                cryptoProvider
        );

        // Takes the use case provider first, then the cache provider.
        transactionsPresenter = ScopedProvider.create(
                TransactionsPresenterFactory.create(
                        preferencesRepository,
                        transactionsRepository
                )
        );

        // ReminderFactory binds the presenter implementation through the module; whether repeated
        // get() calls return one presenter depends on ScopedProvider.
        transactionsInjector = ScopedProvider.create(
                ReminderFactory.create(
                        transactionsModule,
                        transactionsPresenter
                )
        );
    }

    private TransactionsActivity injectTransactionsActivity(TransactionsActivity instance) {
        // Reads appPreferences() on every injection.
        BaseActivityInjector.injectTranslations(
                instance,
                Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
        );
        // Uses TransactionsActivityBinder rather than an activity injector class; the presenter
        // comes from the provider built once in initialize.
        TransactionsActivityBinder.bindPresenter(
                instance,
                transactionsInjector.get()
        );
        return instance;
    }

    @Override
    public void injectTransactions(TransactionsActivity instance) {
        injectTransactionsActivity(instance);
    }

    public static final class Builder {
        private ReminderModule transactionsModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public TransactionsInjector build() {
            // ReminderModule has no setter in this builder, so each build() creates a new one.
            if (transactionsModule == null) {
                this.transactionsModule = new ReminderModule();
            }
            // Throws IllegalStateException when appComponent() was never supplied.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new TransactionsComponent(
                    transactionsModule,
                    appComponent
            );
        }
    }

    /**
     * Returns appComponent.transactionsRepository() typed as TransactionsRepository. It is resolved
     * again on each get().
     */
    private static final class TransactionsSourceProvider implements Provider<TransactionsRepository> {
        private final AppComponent appComponent;

        TransactionsSourceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TransactionsRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.transactionsRepository());
        }
    }

    /**
     * Supplies appPreferences() as a Translator; the repository provider is its only consumer.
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
     * Returns cardRepository() typed as ParkingService; like the other nested providers it caches
     * nothing and throws when the component returns null.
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
     * Supplies the TagService, used only by ClearUserActionFactory.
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
     * Resolves threadExecutor() on each get(); passed to both factories.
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

    /**
     * Returns jobSchedulerRepository() as a PostExecutionThread; passed to both factories.
     */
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
