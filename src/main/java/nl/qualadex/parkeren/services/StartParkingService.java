package nl.qualadex.parkeren.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;

import app.di.ParkingServiceComponent;
import app.i18n.Translator;
import app.log.ErrorLogger;
import com.qualadex.domain.exception.PasswordMissingException;
import interactors.ParkingRepository;
import nl.qualadex.parkeren.AndroidApplication;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Starts parking the active vehicle at a selling point and tells the receiver: 5 (the status
 * is to be reloaded) when it runs, 7 when the card must set a password first, 1 with the server's
 * message when it was refused otherwise.
 */
public class StartParkingService extends JobIntentService {

    ParkingRepository parkingRepository;
    Translator translator;

    public static void start(Context context, double latitude, double longitude, String sellingPointId,
                             String suggestedSellingPointId, String zoneCode, ResultReceiver receiver,
                             double accuracy) {
        Intent intent = new Intent(context, StartParkingService.class);
        intent.putExtra("extra_latitude", latitude);
        intent.putExtra("extra_longitude", longitude);
        intent.putExtra("extra_sellingpoint_id", sellingPointId);
        intent.putExtra("extra_suggested_sellingpoint_id", suggestedSellingPointId);
        intent.putExtra("extra_zone_code", zoneCode);
        intent.putExtra("extra_receiver", receiver);
        intent.putExtra("extra_accuracy", accuracy);
        enqueueWork(context, StartParkingService.class, 1001, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ParkingServiceComponent.builder()
                .appComponent(AndroidApplication.getInstance().getAppComponent())
                .build()
                .injectStartParking(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        final ResultReceiver receiver = intent.getParcelableExtra("extra_receiver");
        parkingRepository.start(intent.getDoubleExtra("extra_latitude", 0), intent.getDoubleExtra("extra_longitude", 0),
                        intent.getStringExtra("extra_sellingpoint_id"), intent.getStringExtra("extra_suggested_sellingpoint_id"),
                        intent.getStringExtra("extra_zone_code"), intent.getDoubleExtra("extra_accuracy", 0))
                .subscribe(replyTo(receiver, 5, parkModel -> Bundle.EMPTY));
    }

    /**
     * Tells the receiver the code with the data of a result, or 1 with the server's message of a
     * failure (7 for a card without a password); the stop service answers the same way.
     */
    static <T> Subscriber<T> replyTo(final ResultReceiver receiver, final int resultCode, final Func1<T, Bundle> data) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ErrorLogger.log(e);
                Bundle error = new Bundle();
                error.putString("extra_error_message", e.getMessage());
                send(receiver, e instanceof PasswordMissingException ? 7 : 1, error);
            }

            @Override
            public void onNext(T result) {
                send(receiver, resultCode, data.call(result));
            }
        };
    }

    static void send(ResultReceiver receiver, int resultCode, Bundle data) {
        if (receiver != null) {
            receiver.send(resultCode, data);
        }
    }
}
