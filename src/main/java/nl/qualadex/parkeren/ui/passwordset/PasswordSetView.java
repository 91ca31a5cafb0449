/*
 * Callbacks through which the password presenter updates and closes its screen.
 */
package nl.qualadex.parkeren.ui.passwordset;

public interface PasswordSetView {
    void enableInput();

    void showError(String notificationMessage);

    void setLoading(boolean loading);

    void setCardNumber(String vehicleId);

    void close();
}
