/*
 * Holds only the module and calls provideCardType on every get(), caching nothing between calls.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import card.CardType;

/**
 * Supplies the card type the login screen starts on, through SessionModule.provideCardType.
 */
public final class CardTypeFactory implements Provider<CardType> {
  private final SessionModule module;

  public CardTypeFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public CardType get() {
    // Throws a NullPointerException rather than supplying a null card type.
    return Preconditions.checkNotNullFromProvides(module.provideCardType());
  }

  public static CardTypeFactory create(SessionModule module) {
    return new CardTypeFactory(module);
  }
}
