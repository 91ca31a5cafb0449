package app.di2;

import card.CardType;
import cardlogin.CardLoginPresenter;
import cardlogin.CardLoginPresenterImpl;

public class SessionModule {
    /**
     * Returns the same object it receives, typed as CardLoginPresenter.
     */
    CardLoginPresenter provideCardLoginPresenter(CardLoginPresenterImpl presenter) {
        return presenter;
    }

    /**
     * The login screen starts on the fuel card.
     */
    CardType provideCardType() {
        return CardType.FUELCARD;
    }
}
