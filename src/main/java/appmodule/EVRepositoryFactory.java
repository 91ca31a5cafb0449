/*
 * Provides EVRepository. get() takes an EVDataRepository from the inner provider, passes it
 * through AppModule.provideEVRepository, and fails with a NullPointerException if the module
 * returns null.
 */
package appmodule;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.qualadex.data.usecases.ev.repository.EVDataRepository;
import ev.EVRepository;

/**
 * The charging point data repository, re-typed by AppModule.provideEVRepository.
 */
public final class EVRepositoryFactory implements Provider<EVRepository> {
  private final AppModule module;

  private final Provider<EVDataRepository> repositoryProvider;

  public EVRepositoryFactory(AppModule module, Provider<EVDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EVRepository get() {
    // The inner provider is consulted on each call; this class caches nothing.
    return Preconditions.checkNotNullFromProvides(module.provideEVRepository(repositoryProvider.get()));
  }

  public static EVRepositoryFactory create(AppModule module, Provider<EVDataRepository> repositoryProvider) {
    return new EVRepositoryFactory(module, repositoryProvider);
  }
}
