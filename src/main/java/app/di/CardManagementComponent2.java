/*
 * Wires the card management screen by turning the shared AppComponent into a chain of providers
 * and using that chain to fill a CardManagementActivity. The constructor stores the app component
 * and calls initialize. initialize wraps four AppComponent accessors in small provider classes and
 * feeds them into six action factories. It then passes those actions to the presenter factory and
 * the result to the module's view factory. inject later asks the last provider for the presenter
 * and also gives the activity the app preferences as translations. Instances come only from
 * Builder, which insists on an app component and makes the module itself.
 */
package app.di;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.account.AddVehicleAction;
import app.account.AddVehicleActionFactory;
import app.account.ClearUserActionFactory;
import app.account.DeleteVehicleAction;
import app.account.DeleteVehicleActionFactory;
import app.account.HasVehicleAction;
import app.account.HasVehicleActionFactory;
import app.account.LoadCardsUseCase;
import app.account.SetActiveVehicleAction;
import app.account.SetActiveVehicleActionFactory;
import app.account.UnregisterUserAction;
import app.account.UnregisterUserActionFactory;
import app.di2.CardManagementModule;
import app.di2.CardManagementViewFactory;
import dagger.internal.Preconditions;
import app.scope.ScopedProvider;
import javax.inject.Provider;
import nl.qualadex.parkeren.ui.base.BaseActivityInjector;
import nl.qualadex.parkeren.ui.cardManagement.CardManagementActivity;
import nl.qualadex.parkeren.ui.cardManagement.CardManagementInjector;
import nl.qualadex.parkeren.ui.cardManagement.CardManagementPresenter;
import nl.qualadex.parkeren.ui.cardManagement.CardManagementPresenter2;
import nl.qualadex.parkeren.ui.cardManagement.CardManagementPresenterFactory;
import parking3.ParkingService;
import tagging.TagService;

public final class CardManagementComponent2 implements CardManagementComponent {
  /**
   * Supplies the ParkingService read from the app component's cardRepository accessor; every
   * action factory in initialize takes it.
   */
  private Provider<ParkingService> authProvider;

  /**
   * Supplies the TagService; only the LoadCardsUseCase and UnregisterUserAction factories take it.
   */
  private Provider<TagService> sessionProvider;

  /**
   * Supplies the ThreadExecutor from the app component's threadExecutor accessor.
   */
  private Provider<ThreadExecutor> repositoryProvider;

  /**
   * Supplies the PostExecutionThread from the app component's jobSchedulerRepository accessor.
   */
  private Provider<PostExecutionThread> secondaryRepositoryProvider;

  /**
   * Holds a LoadCardsUseCase built by ClearUserActionFactory in initialize; the presenter factory
   * takes it first.
   */
  private Provider<LoadCardsUseCase> primaryRepositoryProvider;

  private Provider<AddVehicleAction> addVehicleAction;

  private Provider<DeleteVehicleAction> deleteVehicleAction;

  private Provider<UnregisterUserAction> unregisterUserAction;

  private Provider<SetActiveVehicleAction> setActiveVehicleAction;

  private Provider<HasVehicleAction> hasVehicleAction;

  private Provider<CardManagementPresenter2> presenterImpl;

  private Provider<CardManagementPresenter> presenter;

  /**
   * Kept so injection can read appPreferences on each inject call; the other app-level objects are
   * reached only through the provider wrappers.
   */
  private final AppComponent component;

  private void initialize(final CardManagementModule cardManagementModuleParam, final AppComponent component) {
    // Each field is assigned before any factory that takes it, because a factory receives the
    // field's value at the moment create is called; moving a create call above the lines that fill
    // its inputs would hand it null.
    this.authProvider = new AuthProvider(component);
    this.sessionProvider = new SessionProvider(component);
    this.repositoryProvider = new SecondaryRepositoryProvider(component);
    this.secondaryRepositoryProvider = new PrimaryRepositoryProvider(component);
    this.primaryRepositoryProvider = ClearUserActionFactory.create(authProvider, sessionProvider, repositoryProvider, secondaryRepositoryProvider);
    this.addVehicleAction = AddVehicleActionFactory.create(authProvider, repositoryProvider, secondaryRepositoryProvider);
    this.deleteVehicleAction = DeleteVehicleActionFactory.create(authProvider, repositoryProvider, secondaryRepositoryProvider);
    this.unregisterUserAction = UnregisterUserActionFactory.create(authProvider, sessionProvider, repositoryProvider, secondaryRepositoryProvider);
    this.setActiveVehicleAction = SetActiveVehicleActionFactory.create(authProvider, repositoryProvider, secondaryRepositoryProvider);
    this.hasVehicleAction = HasVehicleActionFactory.create(authProvider, repositoryProvider, secondaryRepositoryProvider);
    // The presenter chain passes through ScopedProvider twice: once around the presenter factory,
    // and once around the module's view factory, which takes presenterImpl and yields the
    // CardManagementPresenter type the activity receives.
    this.presenterImpl = ScopedProvider.create(CardManagementPresenterFactory.create(primaryRepositoryProvider, addVehicleAction, deleteVehicleAction, unregisterUserAction, setActiveVehicleAction, hasVehicleAction));
    this.presenter = ScopedProvider.create(CardManagementViewFactory.create(cardManagementModuleParam, presenterImpl));
  }

  private CardManagementActivity injectCardManagementActivity(CardManagementActivity instance) {
    // Translations are set twice, once through the base-activity injector and once through the
    // card-management injector, each with a fresh appPreferences call; checkNotNullFromComponent
    // throws NullPointerException if that accessor returns null.
    BaseActivityInjector.injectTranslations(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
    // This is the only read of the presenter chain built in initialize, so any error raised while
    // it produces a presenter shows up here, during inject.
    CardManagementInjector.setPresenter(instance, presenter.get());
    CardManagementInjector.setTranslations(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
    return instance;
  }

  @Override
  public void inject(CardManagementActivity cardManagementActivity) {
    // The returned instance is ignored; the activity is filled in place.
    injectCardManagementActivity(cardManagementActivity);
  }

  private CardManagementComponent2(CardManagementModule cardManagementModuleParam,
      AppComponent componentParam) {

    // The field is set before initialize runs, though initialize uses its own parameter and only
    // the inject helper reads this field.
    this.component = componentParam;
    initialize(cardManagementModuleParam, componentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CardManagementModule cardManagementModule;

    private AppComponent component;

    private Builder() {
    }

    public Builder appComponent(AppComponent component) {
      // checkNotNull throws NullPointerException at once for a null argument, so a null app
      // component fails here rather than in build.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public CardManagementComponent build() {
      // No method in this builder sets cardManagementModule, so build always constructs one with
      // the no-argument constructor.
      if (cardManagementModule == null) {
        this.cardManagementModule = new CardManagementModule();
      }
      // Throws IllegalStateException naming AppComponent if appComponent was never called.
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new CardManagementComponent2(cardManagementModule, component);
    }
  }

  /**
   * Each wrapper keeps only the app component and calls its accessor again on every get rather
   * than holding the result; this one returns threadExecutor.
   */
  private static final class SecondaryRepositoryProvider implements Provider<ThreadExecutor> {
    private final AppComponent component;

    SecondaryRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(component.threadExecutor());
    }
  }

  /**
   * Supplies the PostExecutionThread from jobSchedulerRepository on each get.
   */
  private static final class PrimaryRepositoryProvider implements Provider<PostExecutionThread> {
    private final AppComponent component;

    PrimaryRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(component.jobSchedulerRepository());
    }
  }

  /**
   * Supplies the ParkingService from cardRepository on each get.
   */
  private static final class AuthProvider implements Provider<ParkingService> {
    private final AppComponent component;

    AuthProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ParkingService get() {
      return Preconditions.checkNotNullFromComponent(component.cardRepository());
    }
  }

  /**
   * Supplies the TagService from the accessor called in get, checked for null like the others.
   */
  private static final class SessionProvider implements Provider<TagService> {
    private final AppComponent component;

    SessionProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public TagService get() {
      return Preconditions.checkNotNullFromComponent(component.notificareRepository());
    }
  }
}
