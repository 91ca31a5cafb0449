/*
 * Wires the multi-card login screen: four card actions and a CardType go into a login presenter,
 * which a MultiLoginActivity receives along with translations. The constructor stores the app
 * component and runs initialize. initialize wraps four AppComponent accessors and builds the
 * actions from them. It also takes the CardType from the SessionModule and passes all five values
 * into the presenter factory, then the result into the module's session provider factory.
 * injectMultiLogin reads the last provider, and the Builder requires the app component and builds
 * a default SessionModule.
 */
package app.di;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.account.ActivateCardActionFactory;
import app.account.AuthenticateCardAction;
import app.account.AuthenticateCardActionFactory;
import app.account.CheckVehiclesActionFactory;
import app.account.SetCardPasswordUseCase;
import app.account.ValidateUserCardAction;
import app.account.ValidateUserCardActionFactory;
import app.account.ActivateCardAction;
import app.di2.CardTypeFactory;
import app.di2.SessionModule;
import app.di2.SessionProviderFactory;
import dagger.internal.Preconditions;
import app.scope.ScopedProvider;
import cardlogin.CardLoginPresenter;
import cardlogin.CardLoginPresenterImpl;
import cardlogin.CardLoginPresenterImpl_Factory;
import cardlogin.MultiLoginActivityInjector;
import javax.inject.Provider;
import nl.qualadex.parkeren.ui.base.BaseActivityInjector;
import nl.qualadex.parkeren.ui.login.multiLogin.MultiLoginActivity;
import parking3.ParkingService;
import tagging.TagService;
import card.CardType;

public final class MultiLoginComponent implements MultiLoginInjector {
  /**
   * Supplies the ParkingService from cardRepository; every card action factory takes it.
   */
  private Provider<ParkingService> parkingServiceProvider;

  /**
   * Supplies the TagService; only the authenticate and activate factories take it.
   */
  private Provider<TagService> tagServiceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<AuthenticateCardAction> authenticateCardActionProvider;

  private Provider<ValidateUserCardAction> validateUserCardActionProvider;

  private Provider<ActivateCardAction> activateCardActionProvider;

  /**
   * Holds a SetCardPasswordUseCase, built in initialize by CheckVehiclesActionFactory.
   */
  private Provider<SetCardPasswordUseCase> setCardPasswordUseCaseProvider;

  /**
   * The only value here drawn from SessionModule rather than the app component; it is wrapped in
   * ScopedProvider.
   */
  private Provider<CardType> cardTypeProvider;

  private Provider<CardLoginPresenterImpl> multiLoginPresenterImpl;

  /**
   * The presenter the activity gets, produced by SessionProviderFactory over
   * multiLoginPresenterImpl.
   */
  private Provider<CardLoginPresenter> multiLoginPresenter;

  private final AppComponent component;

  private void initialize(final SessionModule sessionModuleParam, final AppComponent component) {
    // The four wrappers must be set before the factories below, which receive their field values
    // when create is called.
    this.parkingServiceProvider = new ParkingServiceProvider(component);
    this.tagServiceProvider = new TagServiceProvider(component);
    this.threadExecutorProvider = new ThreadExecutorProvider(component);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(component);
    // Argument order differs between factories: authenticate takes the tag service second,
    // activate takes it last, and validate and the password use case do not take it.
    this.authenticateCardActionProvider = AuthenticateCardActionFactory.create(parkingServiceProvider, tagServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.validateUserCardActionProvider = ValidateUserCardActionFactory.create(parkingServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.activateCardActionProvider = ActivateCardActionFactory.create(parkingServiceProvider, threadExecutorProvider, postExecutionThreadProvider, tagServiceProvider);
    this.setCardPasswordUseCaseProvider = CheckVehiclesActionFactory.create(parkingServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
    // cardTypeProvider must be assigned before the presenter factory on the next line, which takes
    // it last.
    this.cardTypeProvider = ScopedProvider.create(CardTypeFactory.create(sessionModuleParam));
    this.multiLoginPresenterImpl = ScopedProvider.create(CardLoginPresenterImpl_Factory.create(authenticateCardActionProvider, validateUserCardActionProvider, activateCardActionProvider, setCardPasswordUseCaseProvider, cardTypeProvider));
    // The session module is used twice: for the card type, and for turning the presenter impl into
    // the CardLoginPresenter.
    this.multiLoginPresenter = ScopedProvider.create(SessionProviderFactory.create(sessionModuleParam, multiLoginPresenterImpl));
  }

  private MultiLoginActivity injectMultiLoginActivity(MultiLoginActivity instance) {
    // Translations are set only through the base-activity injector, before the presenter; a null
    // appPreferences throws NullPointerException first.
    BaseActivityInjector.injectTranslations(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
    // multiLoginPresenter.get() is the one read of the chain, so errors from building the actions
    // or presenter surface during injection.
    MultiLoginActivityInjector.setPresenter(instance, multiLoginPresenter.get());
    return instance;
  }

  @Override
  public void injectMultiLogin(MultiLoginActivity multiLoginActivity) {
    // Discards the returned instance; the activity is changed in place.
    injectMultiLoginActivity(multiLoginActivity);
  }

  private MultiLoginComponent(SessionModule sessionModuleParam, AppComponent componentParam) {

    // Stored for appPreferences at injection time; initialize uses its own parameter.
    this.component = componentParam;
    initialize(sessionModuleParam, componentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SessionModule sessionModule;

    private AppComponent component;

    private Builder() {
    }

    public Builder appComponent(AppComponent component) {
      // A null app component is rejected immediately with NullPointerException.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public MultiLoginInjector build() {
      // Nothing sets sessionModule, so build always uses a new SessionModule from its no-argument
      // constructor.
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      // Throws IllegalStateException if appComponent was not called.
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new MultiLoginComponent(sessionModule, component);
    }
  }

  /**
   * Each wrapper re-reads its accessor on every get; this one returns jobSchedulerRepository as
   * the PostExecutionThread.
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
   * Supplies the ThreadExecutor from threadExecutor.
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
   * Supplies the TagService from the accessor called in get.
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

  /**
   * Supplies the ParkingService from cardRepository.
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
