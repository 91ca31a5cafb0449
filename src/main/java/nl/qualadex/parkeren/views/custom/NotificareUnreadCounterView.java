package nl.qualadex.parkeren.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The badge with the number of unread inbox messages; hidden while there are none.
 */
public class NotificareUnreadCounterView extends AppCompatTextView {

    public NotificareUnreadCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnreadCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
