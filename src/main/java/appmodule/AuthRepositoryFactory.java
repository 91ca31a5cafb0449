/*
 * Provides AuthRepository. get() takes an AuthDataRepository from the inner provider and passes it
 * through AppModule.provideAuthRepository. Dagger's check then throws a NullPointerException if
 * the module returned null.
 */
package appmodule;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import auth.AuthRepository;
import com.qualadex.data.usecases.auth.AuthDataRepository;

/**
 * The auth data repository, re-typed by AppModule.provideAuthRepository.
 */
public final class AuthRepositoryFactory implements Provider<AuthRepository> {
  private final AppModule module;

  private final Provider<AuthDataRepository> repositoryProvider;

  public AuthRepositoryFactory(AppModule module, Provider<AuthDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthRepository get() {
    // Asks the inner provider again on every call; nothing is cached here.
    return Preconditions.checkNotNullFromProvides(module.provideAuthRepository(repositoryProvider.get()));
  }

  public static AuthRepositoryFactory create(AppModule module, Provider<AuthDataRepository> repositoryProvider) {
    return new AuthRepositoryFactory(module, repositoryProvider);
  }
}
