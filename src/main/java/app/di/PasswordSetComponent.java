/*
 * Injects a PasswordSetActivity with translations from appPreferences() and a presenter assembled
 * on each call. createPresenter passes the PresentationModule and a new PasswordSetPresenterImpl
 * to PasswordSetPresenterFactory. That impl takes a PasswordUseCase from UseCaseProvisionFactory
 * and a new GetActiveVehicleAction, both built from cardRepository, threadExecutor and
 * jobSchedulerRepository. Nothing is cached between calls, so each injection builds its own object
 * graph.
 */
package app.di;

import app.account.GetActiveVehicleAction;
import app.di2.PasswordSetPresenterFactory;
import app.di2.PresentationModule;
import app.di2.UseCaseProvisionFactory;
import dagger.internal.Preconditions;
import usecase.PasswordUseCase;
import nl.qualadex.parkeren.ui.base.BaseActivityInjector;
import nl.qualadex.parkeren.ui.passwordset.PasswordSetActivity;
import nl.qualadex.parkeren.ui.passwordset.PasswordSetActivityInjector;
import nl.qualadex.parkeren.ui.passwordset.PasswordSetPresenter;
import nl.qualadex.parkeren.ui.passwordset.PasswordSetPresenterImpl;

public final class PasswordSetComponent implements PasswordSetInjector {
    private final AppComponent appComponent;

    private final PresentationModule passwordSetModule;

    private PasswordSetComponent(
            PresentationModule passwordSetModule,
            AppComponent appComponent
    ) {
        this.appComponent = appComponent;
        this.passwordSetModule = passwordSetModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a fresh GetActiveVehicleAction each time; it is used only as the second argument of
     * PasswordSetPresenterImpl.
     */
    private GetActiveVehicleAction createDependencies() {
        return new GetActiveVehicleAction(
                Preconditions.checkNotNullFromComponent(appComponent.cardRepository()),
                Preconditions.checkNotNullFromComponent(appComponent.threadExecutor()),
                Preconditions.checkNotNullFromComponent(appComponent.jobSchedulerRepository())
        );
    }

    private PasswordSetActivity injectPasswordSetActivity(PasswordSetActivity instance) {
        // Translations go in before the presenter, so if building the presenter fails, the base
        // translations are already set.
        BaseActivityInjector.injectTranslations(
                instance,
                Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
        );
        PasswordSetActivityInjector.injectPresenter(
                instance,
                createPresenter()
        );
        return instance;
    }

    private PasswordSetPresenter createPresenter() {
        return PasswordSetPresenterFactory.proxyProviderPasswordSetContract(
                passwordSetModule,
                createPresenterFactory()
        );
    }

    /**
     * Returns the concrete presenter that createPresenter passes, together with the module, to
     * PasswordSetPresenterFactory.
     */
    private PasswordSetPresenterImpl createPresenterFactory() {
        return new PasswordSetPresenterImpl(createValidator(), createDependencies());
    }

    /**
     * Passes the module plus the three AppComponent objects to UseCaseProvisionFactory; it runs
     * once per injection.
     */
    private PasswordUseCase createValidator() {
        return UseCaseProvisionFactory.proxyProvideUseCase(
                passwordSetModule,
                Preconditions.checkNotNullFromComponent(appComponent.cardRepository()),
                Preconditions.checkNotNullFromComponent(appComponent.threadExecutor()),
                Preconditions.checkNotNullFromComponent(appComponent.jobSchedulerRepository())
        );
    }

    @Override
    public void injectPasswordSet(PasswordSetActivity instance) {
        injectPasswordSetActivity(instance);
    }

    public static final class Builder {
        private PresentationModule passwordSetModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public PasswordSetInjector build() {
            // The builder has no setter for passwordSetModule, so it is always null here and every
            // build() gets a new PresentationModule.
            if (passwordSetModule == null) {
                this.passwordSetModule = new PresentationModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new PasswordSetComponent(
                    passwordSetModule,
                    appComponent
            );
        }
    }
}
