/*
 * Supplies the ApiSettingsRepository to dependency injection: each get() takes the data repository
 * from its provider and passes it through the module's provide method, which decides the instance
 * returned.
 */
package appmodule;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.qualadex.data.usecases.apiSettings.repository.ApiSettingsDataRepository;
import repository.ApiSettingsRepository;

/**
 * The API settings data repository, re-typed by AppModule.provideApiSettingsRepository.
 */
public final class ApiSettingsRepositoryFactory implements Provider<ApiSettingsRepository> {
  private final AppModule module;

  private final Provider<ApiSettingsDataRepository> repositoryProvider;

  public ApiSettingsRepositoryFactory(AppModule module, Provider<ApiSettingsDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ApiSettingsRepository get() {
    // checkNotNullFromProvides throws when the module returns null, so a null from
    // provideApiSettingsRepository fails here instead of later where the repository is used.
    return Preconditions.checkNotNullFromProvides(module.provideApiSettingsRepository(repositoryProvider.get()));
  }

  public static ApiSettingsRepositoryFactory create(AppModule module, Provider<ApiSettingsDataRepository> repositoryProvider) {
    return new ApiSettingsRepositoryFactory(module, repositoryProvider);
  }
}
