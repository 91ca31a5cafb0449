/*
 * Supplies the Android main-thread scheduler as the PostExecutionThread, so results are delivered
 * on the UI thread.
 */
package app.log;

import executor.PostExecutionThread;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class SchedulerProvider implements PostExecutionThread {

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
