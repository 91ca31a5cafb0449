/*
 * Supplies a PushIntervalPresenter, not a SettingsPresenter. get() takes a
 * PushIntervalPresenterImpl from the provider and passes it through
 * SettingsModule.bindSettingsContract, which returns it as the interface.
 */
package app.di2;

import javax.inject.Provider;
import pushinterval.PushIntervalPresenter;
import pushinterval.PushIntervalPresenterImpl;
import dagger.internal.Preconditions;

public final class SettingsPresenterFactory implements Provider {
  private final SettingsModule module;

  private final Provider<PushIntervalPresenterImpl> providerProvider;

  public SettingsPresenterFactory(
      SettingsModule module,
      Provider<PushIntervalPresenterImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PushIntervalPresenter get() {
    // Nothing is cached: each call asks the provider again, and a null implementation ends in a
    // NullPointerException from the check.
    return Preconditions.checkNotNullFromProvides(
        module.bindSettingsContract(providerProvider.get()));
  }

  public static SettingsPresenterFactory create(
      SettingsModule module,
      Provider<PushIntervalPresenterImpl> providerProvider) {
    return new SettingsPresenterFactory(module, providerProvider);
  }

  public static PushIntervalPresenter proxyProviderSettingsContract(
      SettingsModule instance, PushIntervalPresenterImpl provider) {
    return Preconditions.checkNotNullFromProvides(instance.bindSettingsContract(provider));
  }
}
