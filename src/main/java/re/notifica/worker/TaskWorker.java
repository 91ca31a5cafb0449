/*
 * Runs as a WorkManager worker that dispatches scheduled Notificare tasks by the "type" string in
 * its input data. A passbook relevance update or an inbox expiry goes to the matching manager from
 * Notificare.shared(). The work counts as successful once that handler returns. It fails when the
 * type is missing or unknown, or when the manager is null.
 */
package re.notifica.worker;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import re.notifica.Notificare;
import re.notifica.NotificareInboxManager;
import re.notifica.NotificarePassbookManager;
import re.notifica.util.Log;

public class TaskWorker extends Worker {

    private static final String TAG = "TaskWorker";

    /**
     * These are the input data keys: "type" selects the task, and "id" is the value passed to
     * handleExpire for an expiry task.
     */
    public static final String TASK_WORKER_TYPE_KEY = "type";
    public static final String TASK_WORKER_ID_KEY = "id";

    public TaskWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Data data = getInputData();
        String action = data.getString(TASK_WORKER_TYPE_KEY);

        if (action != null) {
            Log.d(TAG, "Received " + action);

            if (action.equals("re.notifica.task.passbook.RelevanceUpdate")) {
                return taskRelevanceUpdate();
            } else if (action.equals("re.notifica.task.inbox.Expire")) {
                // A missing id is passed on as null, and this worker does not check it.
                return taskExpire(data.getString(TASK_WORKER_ID_KEY));
            }
        }

        return ListenableWorker.Result.failure();
    }

    protected ListenableWorker.Result taskRelevanceUpdate() {
        NotificarePassbookManager manager = Notificare.shared().getPassbookManager();

        if (manager != null) {
            // Success is reported as soon as the handler call returns, without checking any
            // outcome from it.
            manager.handleScheduledRelevanceUpdate();
            return ListenableWorker.Result.success();
        }

        return ListenableWorker.Result.failure();
    }

    protected ListenableWorker.Result taskExpire(String id) {
        NotificareInboxManager manager = Notificare.shared().getInboxManager();

        if (manager != null) {
            manager.handleExpire(id);
            return ListenableWorker.Result.success();
        }

        return ListenableWorker.Result.failure();
    }

}
