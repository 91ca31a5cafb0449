package app.di2;

import dc.a_2;
import app.transactions.TransactionsPresenter;
import app.transactions.TransactionsPresenterImpl;
import app.scope.b_2;

/**
 * Supplies a TransactionsPresenter through ReminderModule.bindReminderContract, which returns the
 * implementation it is given.
 */
public final class ReminderFactory implements a_2 {
  private final ReminderModule module;

  private final a_2<TransactionsPresenterImpl> providerProvider;

  public ReminderFactory(
      ReminderModule module,
      a_2<TransactionsPresenterImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public TransactionsPresenter get() {
    // The implementation provider is asked on every call, and nothing is cached here.
    return b_2.d(
        module.bindReminderContract(providerProvider.get()));
  }

  public static ReminderFactory create(
      ReminderModule module,
      a_2<TransactionsPresenterImpl> providerProvider) {
    return new ReminderFactory(module, providerProvider);
  }

  /**
   * Static form that takes the implementation directly.
   */
  public static TransactionsPresenter proxyProviderReminder(
      ReminderModule instance, TransactionsPresenterImpl provider) {
    return b_2.d(instance.bindReminderContract(provider));
  }
}
