/*
 * Queues a stop request as background job work and runs it once the service has been injected in
 * onCreate. The receiver, accuracy and plate travel in the intent. The outcome goes back through
 * StartParkingService.replyTo, so failures reach the receiver the same way as for a start. The
 * plate is read back from the intent because the session details carry it next to the stop
 * answer's fields.
 */
package nl.qualadex.parkeren.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;

import app.di.ParkingServiceComponent;
import app.i18n.Translator;
import interactors.ParkingStopper;
import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.ui.map.sessionDetails.SessionDetailsArgs;
import parking.StopParkModel;

/**
 * Stops parking a vehicle and tells the receiver: 2 with the session's details (zone,
 * duration, amount and plate) when it stopped, 1 with the server's message when it was refused.
 */
public class StopParkingService extends JobIntentService {

    /**
     * Filled by injectStopParking in onCreate, which runs before any onHandleWork call.
     */
    ParkingStopper parkingStopper;
    Translator translator;

    public static void stop(Context context, ResultReceiver receiver, double accuracy, String licensePlate) {
        Intent intent = new Intent(context, StopParkingService.class);
        intent.putExtra("extra_receiver", receiver);
        intent.putExtra("extra_accuracy", accuracy);
        intent.putExtra("extra_license_plate", licensePlate);
        // 1002 is this service's job id and 1001 is the start service's; JobIntentService expects
        // one fixed id per service class.
        enqueueWork(context, StopParkingService.class, 1002, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ParkingServiceComponent.builder()
                .appComponent(AndroidApplication.getInstance().getAppComponent())
                .build()
                .injectStopParking(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // May be null; StartParkingService.send then drops the result without failing.
        final ResultReceiver receiver = intent.getParcelableExtra("extra_receiver");
        final String licensePlate = intent.getStringExtra("extra_license_plate");
        // A missing accuracy extra is sent as 0.
        parkingStopper.stop(licensePlate, intent.getDoubleExtra("extra_accuracy", 0))
                .subscribe(StartParkingService.replyTo(receiver, 2, (StopParkModel stopParkModel) -> {
                    // Built only for a successful stop and sent with code 2 under
                    // extra_session_details; the plate comes from the intent, not from the model.
                    Bundle data = new Bundle();
                    data.putParcelable("extra_session_details", new SessionDetailsArgs(stopParkModel.getZone(),
                            stopParkModel.getDurationMillis(), stopParkModel.getAmountIncTransactionCosts(), licensePlate));
                    return data;
                }));
    }
}
