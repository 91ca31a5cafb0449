package nl.qualadex.parkeren.services;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Carries the result codes of the parking services (1 error, 2 stopped, 3 done, 4 message,
 * 5 refreshing, 6 tariff notice, 7 password needed) back to its listener, on the handler's thread.
 */
public class ParkStatusReceiver extends ResultReceiver {

    public interface Listener {
        void onReceiveResult(int resultCode, Bundle resultData);
    }

    private Listener listener;

    public ParkStatusReceiver(Handler handler) {
        super(handler);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (listener != null) {
            listener.onReceiveResult(resultCode, resultData);
        }
    }
}
