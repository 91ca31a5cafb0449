/*
 * Creates a MonitoringDataRepository from two inputs, a Context and an
 * ApiSettingsDatastoreFactory, each reached through its own provider. get() resolves the Context
 * first and the datastore factory second, because Java evaluates arguments left to right. It then
 * checks the module result for null.
 */
package app.di2;

import android.content.Context;
import appmodule.AppModule;

import com.qualadex.data.monitoring.MonitoringDataRepository;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a MonitoringDataRepository built by AppModule.provideMonitoringRepository from a
 * Context and an ApiSettingsDatastoreFactory.
 */
public final class MonitoringRepositoryFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the settings datastore factory. It is asked for a value once per get() call, after
   * the Context provider.
   */
  private final Provider<ApiSettingsDatastoreFactory> factoryProvider;

  public MonitoringRepositoryFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ApiSettingsDatastoreFactory> factoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MonitoringDataRepository get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideMonitoringRepository(contextProvider.get(), factoryProvider.get()));
  }

  public static MonitoringRepositoryFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ApiSettingsDatastoreFactory> factoryProvider) {
    return new MonitoringRepositoryFactory(module, contextProvider, factoryProvider);
  }

  /**
   * Makes the same module call and null check as get(), with both inputs passed in directly.
   */
  public static MonitoringDataRepository proxyProviderMonitoringRepository(
      AppModule instance, Context context, ApiSettingsDatastoreFactory factory) {
    return Preconditions.checkNotNullFromProvides(instance.provideMonitoringRepository(context, factory));
  }
}
