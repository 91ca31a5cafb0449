/*
 * Actions the card management screen sends to its presenter. It extends Listener with the view
 * type so it can attach to a CardManagementView, and the activity calls loadCards on create and on
 * resume.
 */
package nl.qualadex.parkeren.ui.cardManagement;

import app.mvp.Listener;

public interface CardManagementPresenter extends Listener<CardManagementView>
{
	void loadCards();

	void onCardSelected(final String cardNumber);

	void onVehicleSelected(String vehicleId, final String t_licenseplate);

	void onCardLicenseSelected(String cardNumber);
	void deleteVehicle(String licensePlate);

	void removeCard(String cardNumber);
}
