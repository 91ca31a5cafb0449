/*
 * Provides FilterRepository. get() takes a FilterDataRepository from the inner provider and
 * returns it through AppModule.provideFilterRepository. Dagger's check turns a null result into a
 * NullPointerException.
 */
package appmodule;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.qualadex.data.usecases.filter.repository.FilterDataRepository;
import repository.FilterRepository;

/**
 * The map filter data repository, re-typed by AppModule.provideFilterRepository.
 */
public final class FilterRepositoryFactory implements Provider<FilterRepository> {
  private final AppModule module;

  private final Provider<FilterDataRepository> repositoryProvider;

  public FilterRepositoryFactory(AppModule module, Provider<FilterDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FilterRepository get() {
    // Fetches a fresh value from the inner provider on each call; any sharing comes from that
    // provider's scope.
    return Preconditions.checkNotNullFromProvides(module.provideFilterRepository(repositoryProvider.get()));
  }

  public static FilterRepositoryFactory create(AppModule module, Provider<FilterDataRepository> repositoryProvider) {
    return new FilterRepositoryFactory(module, repositoryProvider);
  }
}
