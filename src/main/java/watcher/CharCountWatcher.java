package watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports the character count of a field against its maximum after each change, or that the field
 * was cleared.
 */
public abstract class CharCountWatcher implements TextWatcher {

    private final int max;

    public CharCountWatcher(int max) {
        this.max = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.isEmpty()) {
            onInputCleared();
        } else {
            onCounterChanged(text, text.length(), max);
        }
        afterChanged(text);
    }

    public abstract void afterChanged(String text);

    public abstract void onCounterChanged(String text, int charCount, int maxCharCount);

    public abstract void onInputCleared();
}
