/*
 * Wires the forgot-password screen: it builds a ForgotPasswordAction from four AppComponent
 * objects, puts a presenter over it, and hands that presenter and the app preferences to a
 * ForgotPasswordActivity. The constructor stores the app component and calls initialize.
 * initialize wraps the accessors in provider classes and chains them through the action factory,
 * the presenter factory and the ForgotPasswordModule's view factory. injectForgotPassword reads
 * the end of that chain. Unlike the card screens, the activity gets translations only through the
 * base-activity injector.
 */
package app.di;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.account.ForgotPasswordAction;
import app.account.ForgotPasswordActionFactory;
import app.di2.ForgotPasswordModule;
import app.di2.ForgotPasswordViewFactory;
import dagger.internal.Preconditions;
import app.scope.ScopedProvider;
import javax.inject.Provider;
import nl.qualadex.parkeren.ui.base.BaseActivityInjector;
import nl.qualadex.parkeren.ui.passwordForgot.ForgotPasswordActivity;
import nl.qualadex.parkeren.ui.passwordForgot.PasswordForgotPresenter;
import nl.qualadex.parkeren.ui.passwordForgot.PasswordForgotPresenterFactory;
import nl.qualadex.parkeren.ui.passwordForgot.PasswordForgotPresenterImpl;
import nl.qualadex.parkeren.ui.passwordForgot.PasswordPresenterInjector;
import parking3.ParkingService;
import tagging.TagService;

public final class ForgotPasswordComponent implements ForgotPasswordInjector {
  private Provider<ParkingService> parkingServiceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<TagService> tagServiceProvider;

  private Provider<ForgotPasswordAction> forgotPasswordAction;

  private Provider<PasswordForgotPresenterImpl> presenterImpl;

  private Provider<PasswordForgotPresenter> presenter;

  /**
   * Read by injectForgotPasswordActivity for appPreferences on each injection.
   */
  private final AppComponent component;

  private void initialize(final ForgotPasswordModule forgotPasswordModuleParam,
      final AppComponent component) {
    // The four wrappers come first because ForgotPasswordActionFactory.create takes their current
    // field values, in the order parking service, executor, post-execution thread, then tag
    // service.
    this.parkingServiceProvider = new ParkingServiceProvider(component);
    this.threadExecutorProvider = new ThreadExecutorProvider(component);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(component);
    this.tagServiceProvider = new TagServiceProvider(component);
    this.forgotPasswordAction = ForgotPasswordActionFactory.create(parkingServiceProvider, threadExecutorProvider, postExecutionThreadProvider, tagServiceProvider);
    // Both presenter steps are wrapped in ScopedProvider; the module's view factory turns
    // presenterImpl into the PasswordForgotPresenter the activity holds.
    this.presenterImpl = ScopedProvider.create(PasswordForgotPresenterFactory.create(forgotPasswordAction));
    this.presenter = ScopedProvider.create(ForgotPasswordViewFactory.create(forgotPasswordModuleParam, presenterImpl));
  }

  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    // appPreferences must be non-null, or checkNotNullFromComponent throws NullPointerException
    // before the presenter is set.
    BaseActivityInjector.injectTranslations(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
    // presenter.get() is the one read of the chain built in initialize, so a failure anywhere in
    // it surfaces during injection.
    PasswordPresenterInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  @Override
  public void injectForgotPassword(ForgotPasswordActivity forgotPasswordActivity) {
    injectForgotPasswordActivity(forgotPasswordActivity);
  }

  private ForgotPasswordComponent(ForgotPasswordModule forgotPasswordModuleParam,
      AppComponent componentParam) {

    this.component = componentParam;
    initialize(forgotPasswordModuleParam, componentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ForgotPasswordModule forgotPasswordModule;

    private AppComponent component;

    private Builder() {
    }

    public Builder appComponent(AppComponent component) {
      // A null argument fails here with NullPointerException.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public ForgotPasswordInjector build() {
      // No builder method sets forgotPasswordModule, so build always makes one with the
      // no-argument constructor.
      if (forgotPasswordModule == null) {
        this.forgotPasswordModule = new ForgotPasswordModule();
      }
      // Throws IllegalStateException when appComponent was skipped.
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new ForgotPasswordComponent(forgotPasswordModule, component);
    }
  }

  /**
   * Each wrapper keeps only the app component and calls its accessor on every get; this one yields
   * jobSchedulerRepository as the PostExecutionThread.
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
   * Yields threadExecutor on each get.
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
   * Yields cardRepository as the ParkingService on each get.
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

  /**
   * Yields the TagService from the accessor called in get; only the action factory uses it.
   */
  private static final class TagServiceProvider implements Provider<TagService> {
    private final AppComponent component;

    TagServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public TagService get() {
      return Preconditions.checkNotNullFromComponent(component.notificareRepository());
    }
  }
}
