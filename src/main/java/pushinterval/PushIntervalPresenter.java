package pushinterval;

import app.mvp.Listener;

/**
 * Loads the reminder intervals that the card of a session cookie offers.
 */
public interface PushIntervalPresenter extends Listener<PushIntervalView> {

    void loadForCookie(String cookie);
}
