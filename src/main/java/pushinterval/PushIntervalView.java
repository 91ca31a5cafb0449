/*
 * PushIntervalPresenterImpl passes the card's interval options here, or an empty list when there
 * are none.
 */
package pushinterval;

import java.util.List;

import app.mvp.FragmentUi;
import model.IntervalOption;

/**
 * The reminder-interval list (PushIntervalActivity).
 */
public interface PushIntervalView extends FragmentUi {

    void showIntervals(List<IntervalOption> intervals);
}
