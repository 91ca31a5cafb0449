/*
 * Wires the screen that adds an extra vehicle: one AddVehicleAction and a presenter built on it
 * are handed to an ExtraVehicleAddActivity, along with the app preferences as translations. The
 * constructor stores the app component and runs initialize. initialize wraps three AppComponent
 * accessors, passes them to AddVehicleActionFactory, and feeds the action through the presenter
 * factory and then the module's view factory. injectExtraVehicleAdd later reads the final provider
 * and appPreferences to fill the activity. The Builder requires an app component and creates the
 * CardManagementModule itself.
 */
package app.di;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.account.AddVehicleAction;
import app.account.AddVehicleActionFactory;
import app.di2.CardManagementModule;
import app.di2.ExtraVehicleAddViewFactory;
import dagger.internal.Preconditions;
import app.scope.ScopedProvider;
import javax.inject.Provider;
import nl.qualadex.parkeren.ui.base.BaseActivityInjector;
import nl.qualadex.parkeren.ui.cardManagement.addVehicle.ExtraVehicleAddActivity;
import nl.qualadex.parkeren.ui.cardManagement.addVehicle.ExtraVehicleAddActivityInjector;
import nl.qualadex.parkeren.ui.cardManagement.addVehicle.ExtraVehiclePresenter;
import nl.qualadex.parkeren.ui.cardManagement.addVehicle.ExtraVehiclePresenterImpl;
import nl.qualadex.parkeren.ui.cardManagement.addVehicle.ExtraVehiclePresenterImpl_Factory;
import parking3.ParkingService;

public final class ExtraVehicleAddComponent implements ExtraVehicleAddInjector {
  private Provider<ParkingService> parkingServiceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<AddVehicleAction> addVehicleAction;

  private Provider<ExtraVehiclePresenterImpl> presenterImpl;

  private Provider<ExtraVehiclePresenter> presenter;

  private final AppComponent component;

  private void initialize(final CardManagementModule cardManagementModuleParam, final AppComponent component) {
    // Assignment order matters: AddVehicleActionFactory.create receives these three field values
    // as they stand when it is called, so they must be set on the lines before it.
    this.parkingServiceProvider = new ParkingServiceProvider(component);
    this.threadExecutorProvider = new ThreadExecutorProvider(component);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(component);
    this.addVehicleAction = AddVehicleActionFactory.create(parkingServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The presenter impl and the view-facing presenter are each wrapped in ScopedProvider; the
    // view factory takes the module and presenterImpl and returns the ExtraVehiclePresenter type
    // that the activity receives.
    this.presenterImpl = ScopedProvider.create(ExtraVehiclePresenterImpl_Factory.create(addVehicleAction));
    this.presenter = ScopedProvider.create(ExtraVehicleAddViewFactory.create(cardManagementModuleParam, presenterImpl));
  }

  private ExtraVehicleAddActivity injectExtraVehicleAddActivity(ExtraVehicleAddActivity instance) {
    // Translations go in twice, first through the base-activity injector and then through this
    // screen's injector, before the presenter is set; each call fetches appPreferences again and
    // throws NullPointerException if it is null.
    BaseActivityInjector.injectTranslations(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
    ExtraVehicleAddActivityInjector.setTranslations(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
    // Only here is the presenter chain asked for a value, so problems in building it appear during
    // injection.
    ExtraVehicleAddActivityInjector.setPresenter(instance, presenter.get());
    return instance;
  }

  @Override
  public void injectExtraVehicleAdd(ExtraVehicleAddActivity extraVehicleAddActivity) {
    // The helper returns the filled activity, but the value is not passed back to the caller.
    injectExtraVehicleAddActivity(extraVehicleAddActivity);
  }

  private ExtraVehicleAddComponent(CardManagementModule cardManagementModuleParam,
      AppComponent componentParam) {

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
      // Rejects a null app component immediately with NullPointerException.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public ExtraVehicleAddInjector build() {
      // The builder offers no way to supply a CardManagementModule, so this branch always runs and
      // uses the no-argument constructor.
      if (cardManagementModule == null) {
        this.cardManagementModule = new CardManagementModule();
      }
      // Throws IllegalStateException if appComponent was not called before build.
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new ExtraVehicleAddComponent(cardManagementModule, component);
    }
  }

  /**
   * Like the other two wrappers, this calls the app component on every get; here
   * jobSchedulerRepository supplies the PostExecutionThread.
   */
  private static final class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final AppComponent component;

    PostExecutionThreadProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(component.jobSchedulerRepository());
    }
  }

  /**
   * Supplies the ThreadExecutor from threadExecutor on each get.
   */
  private static final class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final AppComponent component;

    ThreadExecutorProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(component.threadExecutor());
    }
  }

  /**
   * Supplies the ParkingService from cardRepository on each get.
   */
  private static final class ParkingServiceProvider implements Provider<ParkingService> {
    private final AppComponent component;

    ParkingServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ParkingService get() {
      return Preconditions.checkNotNullFromComponent(component.cardRepository());
    }
  }
}
