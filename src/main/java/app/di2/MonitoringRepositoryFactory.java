package app.di2;

import android.content.Context;

import com.qualadex.data.monitoring.MonitoringDataRepository;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import dc.a_2;
import app.scope.b_2;

/**
 * Supplies a MonitoringDataRepository built by AppComponent.provideMonitoringRepository from a
 * Context and an ApiSettingsDatastoreFactory.
 */
public final class MonitoringRepositoryFactory implements a_2 {
  private final AppComponent module;

  private final a_2<Context> contextProvider;

  private final a_2<ApiSettingsDatastoreFactory> factoryProvider;

  public MonitoringRepositoryFactory(
      AppComponent module,
      a_2<Context> contextProvider,
      a_2<ApiSettingsDatastoreFactory> factoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MonitoringDataRepository get() {
    // Both providers are asked on every call, the Context first because arguments are evaluated
    // left to right.
    return b_2.d(
        module.provideMonitoringRepository(contextProvider.get(), factoryProvider.get()));
  }

  public static MonitoringRepositoryFactory create(
      AppComponent module,
      a_2<Context> contextProvider,
      a_2<ApiSettingsDatastoreFactory> factoryProvider) {
    return new MonitoringRepositoryFactory(module, contextProvider, factoryProvider);
  }

  /**
   * Static form for callers that already hold the Context and the factory.
   */
  public static MonitoringDataRepository proxyProviderMonitoringRepository(
      AppComponent instance, Context context, ApiSettingsDatastoreFactory factory) {
    return b_2.d(instance.provideMonitoringRepository(context, factory));
  }
}
