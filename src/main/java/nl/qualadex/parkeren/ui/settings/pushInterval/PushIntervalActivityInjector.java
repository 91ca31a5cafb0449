/*
 * Gives PushIntervalActivity its PushIntervalPresenter by assigning the package-private presenter
 * field.
 */
package nl.qualadex.parkeren.ui.settings.pushInterval;

import pushinterval.PushIntervalPresenter;

public final class PushIntervalActivityInjector {
  public static void injectPresenter(
      PushIntervalActivity instance, PushIntervalPresenter presenter) {
    instance.presenter = presenter;
  }
}
