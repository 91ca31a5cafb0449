package ui;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Limits how many characters an input field takes.
 */
public final class InputLimits {

    private InputLimits() {
    }

    /**
     * Replaces the field's length filter, keeping its other filters. Text already longer is left
     * as it is; the limit applies to what is typed or set next.
     */
    public static void setMaxLength(EditText editText, int maxLength) {
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : editText.getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }
}
