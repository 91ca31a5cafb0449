/*
 * Builds PushIntervalPresenterImpl from a provider of GetClientAction, and caches no presenter.
 */
package pushinterval;

import javax.inject.Provider;
import app.account.GetClientAction;

/**
 * Provider that builds a new PushIntervalPresenterImpl per get().
 */
public final class PushIntervalPresenterFactory implements Provider<PushIntervalPresenterImpl> {
  private final Provider<GetClientAction> getClientActionProvider;

  public PushIntervalPresenterFactory(Provider<GetClientAction> getClientActionProvider) {
    this.getClientActionProvider = getClientActionProvider;
  }

  @Override
  public PushIntervalPresenterImpl get() {
    // Each presenter starts without a view, so attachView must run before loadForCookie's results
    // can be shown.
    return new PushIntervalPresenterImpl(getClientActionProvider.get());
  }

  public static PushIntervalPresenterFactory create(
      Provider<GetClientAction> getClientActionProvider) {
    return new PushIntervalPresenterFactory(getClientActionProvider);
  }
}
