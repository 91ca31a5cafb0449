/*
 * Provides the TransactionsPresenter binding: get() takes a TransactionsPresenterImpl from its
 * provider, lets ReminderModule return it as the interface type and null-checks the result.
 * Because the module returns its argument, the presenter is whatever instance the provider hands
 * back.
 */
package app.di2;

import javax.inject.Provider;
import app.transactions.TransactionsPresenter;
import app.transactions.TransactionsPresenterImpl;
import dagger.internal.Preconditions;

public final class ReminderFactory implements Provider {
  private final ReminderModule module;

  private final Provider<TransactionsPresenterImpl> providerProvider;

  public ReminderFactory(
      ReminderModule module,
      Provider<TransactionsPresenterImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public TransactionsPresenter get() {
    return Preconditions.checkNotNullFromProvides(
        module.bindReminderContract(providerProvider.get()));
  }

  public static ReminderFactory create(
      ReminderModule module,
      Provider<TransactionsPresenterImpl> providerProvider) {
    return new ReminderFactory(module, providerProvider);
  }

  /**
   * Applies the same binding without a provider, for a presenter the caller already holds.
   */
  public static TransactionsPresenter proxyProviderReminder(
      ReminderModule instance, TransactionsPresenterImpl provider) {
    return Preconditions.checkNotNullFromProvides(instance.bindReminderContract(provider));
  }
}
