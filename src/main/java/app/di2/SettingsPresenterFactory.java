package app.di2;

import dc.a_2;
import pushinterval.PushIntervalPresenter;
import pushinterval.PushIntervalPresenterImpl;
import app.scope.b_2;

/**
 * Supplies a PushIntervalPresenter through SettingsModule.bindSettingsContract, which returns the
 * PushIntervalPresenterImpl object it is given.
 */
public final class SettingsPresenterFactory implements a_2 {
  private final SettingsModule module;

  private final a_2<PushIntervalPresenterImpl> providerProvider;

  public SettingsPresenterFactory(
      SettingsModule module,
      a_2<PushIntervalPresenterImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PushIntervalPresenter get() {
    // The implementation provider is asked on every call.
    return b_2.d(
        module.bindSettingsContract(providerProvider.get()));
  }

  public static SettingsPresenterFactory create(
      SettingsModule module,
      a_2<PushIntervalPresenterImpl> providerProvider) {
    return new SettingsPresenterFactory(module, providerProvider);
  }

  /**
   * Static form that takes the implementation directly.
   */
  public static PushIntervalPresenter proxyProviderSettingsContract(
      SettingsModule instance, PushIntervalPresenterImpl provider) {
    return b_2.d(instance.bindSettingsContract(provider));
  }
}
