/*
 * Four-digit PIN entry built on a hidden EditText. Each typed character reveals one of four dot
 * views, and a progress indicator slides along the background border toward the next slot. Tapping
 * the container or any dot focuses the EditText and opens the keyboard, and the fourth character
 * closes it. getText and setText read and write the EditText directly, so programmatic changes
 * update the dots through the same TextWatcher.
 */
package nl.qualadex.parkeren.views.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ui.DrawableTint;

import nl.qualadex.parkeren.R;

public class PincodeView extends ConstraintLayout {

    @BindView(R.id.pincode_field_edit_view) EditText textView;
    @BindView(R.id.pincode_background_border) View background;
    @BindView(R.id.pincode_field_1) View field1;
    @BindView(R.id.pincode_field_2) View field2;
    @BindView(R.id.pincode_field_3) View field3;
    @BindView(R.id.pincode_field_4) View field4;
    @BindView(R.id.pincode_progress_indicator) View progressIndicator;

    public PincodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context, attrs, 0);
    }

    public PincodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout into this view before binding, because ButterKnife looks the ids up
     * among this view's children.
     */
    private void setupViews(final Context context, AttributeSet attrs, int defStyle) {
        inflate(context, R.layout.layout_pincode_view, this);
        ButterKnife.bind(this);

        // One listener is shared by the container and all four dots, so a tap anywhere opens
        // input.
        final OnClickListener showKeyboardClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.requestFocus();
                DrawableTint.showKeyboard(context, textView);
            }
        };

        setOnClickListener(showKeyboardClickListener);
        field1.setOnClickListener(showKeyboardClickListener);
        field2.setOnClickListener(showKeyboardClickListener);
        field3.setOnClickListener(showKeyboardClickListener);
        field4.setOnClickListener(showKeyboardClickListener);

        textView.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Starts from all dots hidden, then reveals one per character below.
                field1.setVisibility(INVISIBLE);
                field2.setVisibility(INVISIBLE);
                field3.setVisibility(INVISIBLE);
                field4.setVisibility(INVISIBLE);
                float translation = 0;

                // Width is read on every change, so the offset follows the current size. Before
                // layout it is 0, which leaves the indicator at 0.
                final int width = background.getWidth();

                // With a 400 px background, one character moves the indicator to 100 px, two to
                // 196, and three or four to 296. Lengths above four match no case, leaving every
                // dot hidden and the translation at 0.
                switch (s.length()) {
                    case 0:
                        translation = 0;
                        break;
                    case 1:
                        translation = width * 0.25f;
                        field1.setVisibility(VISIBLE);
                        break;
                    case 2:
                        translation = width * 0.49f;
                        field1.setVisibility(VISIBLE);
                        field2.setVisibility(VISIBLE);
                        break;
                    case 3:
                        translation = width * 0.74f;
                        field1.setVisibility(VISIBLE);
                        field2.setVisibility(VISIBLE);
                        field3.setVisibility(VISIBLE);
                        break;
                    case 4:
                        translation = width * 0.74f;
                        field1.setVisibility(VISIBLE);
                        field2.setVisibility(VISIBLE);
                        field3.setVisibility(VISIBLE);
                        field4.setVisibility(VISIBLE);
                        // The fourth digit completes the code, so the keyboard is closed.
                        DrawableTint.hideKeyboard(context, textView);
                        break;
                }

                // Animates over 100 ms from the indicator's current position to the new offset.
                progressIndicator
                        .animate()
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(100)
                        .translationX(translation);
            }

            @Override public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Same as tapping the view: focus the EditText, then open the keyboard.
     */
    public void showKeyboard(Context context) {
        textView.requestFocus();
        DrawableTint.showKeyboard(context, textView);
    }

    public String getText() {
        return textView.getText().toString();
    }

    /**
     * Passes through the TextWatcher, so the dots and indicator update as if typed. Four
     * characters also close the keyboard.
     */
    public void setText(String text) {
        textView.setText(text);
    }
}
