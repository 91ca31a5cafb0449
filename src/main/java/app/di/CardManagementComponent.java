package app.di;

import nl.qualadex.parkeren.ui.cardManagement.CardManagementActivity;

/**
 * The card management screen's graph (CardManagementComponent2).
 */
public interface CardManagementComponent {

    void inject(CardManagementActivity cardManagementActivity);
}
