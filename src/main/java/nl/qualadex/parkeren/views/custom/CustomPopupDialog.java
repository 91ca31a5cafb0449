/*
 * Full-screen transparent dialog whose title, message, buttons, loader and overlay are chosen
 * through PopupBuilder. The builder only records settings. create() hands the builder itself to
 * the dialog as config, and show() reads it after the superclass has created the window and bound
 * the views in onCreate. Because config is that same object, builder calls made after create() but
 * before show() still take effect. Buttons without a click listener fall back to dismissing the
 * dialog.
 */
package nl.qualadex.parkeren.views.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.views.component.ProgressWheel;

public class CustomPopupDialog extends Dialog {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they stay null until the dialog
     * is first created.
     */
    @BindView(R.id.custom_popup_progress_wheel) ProgressWheel loader;
    @BindView(R.id.custom_popup_background) View background;
    @BindView(R.id.custom_popup_title) TextView titleView;
    @BindView(R.id.custom_popup_text) TextView text;
    @BindView(R.id.custom_popup_text_positive_btn) TextView positiveBtn;
    @BindView(R.id.custom_popup_text_neutral_btn) TextView neutralBtn;
    @BindView(R.id.custom_popup_text_negative_btn) ImageView negativeBtn;
    @BindView(R.id.custom_popup_background_overlay) View overlay;
    /**
     * Holds the builder that create() passed in. show() skips all configuration when it is null.
     */
    private PopupBuilder config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because the framework throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_custom_popup_dialog);
        ButterKnife.bind(this);

        Window window = getWindow();

        if(window != null) {
            // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check. It lets
            // the dialog draw under the status bar.
            if (Build.VERSION.SDK_INT >= 19) { window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); }

            // Stretches the window over the whole screen and clears its background, so only the
            // layout's own views are drawn.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, which binds the views. Applying config
        // before it would touch null fields.
        super.show();

        if(config != null) {
            // An empty title hides the title view just as null does.
            if (config.title != null && !config.title.isEmpty()) {
                titleView.setText(config.title);
                titleView.setVisibility(View.VISIBLE);
            } else { titleView.setVisibility(View.GONE); }

            // The message sits inside background, so a null message hides that whole block.
            if(config.message != null){
                text.setText(config.message);
                background.setVisibility(View.VISIBLE);
            } else {
                background.setVisibility(View.GONE);
            }

            // Texts of at most two characters, such as "OK", drop the horizontal padding but keep
            // the top and bottom padding.
            if(config.neutralText != null && config.neutralText.length() <= 2) {
                neutralBtn.setPadding(0, neutralBtn.getPaddingTop(), 0, neutralBtn.getPaddingBottom());
            }
            if(config.neutralText != null) { neutralBtn.setText(config.neutralText); }

            // The steps below run in order, and later ones override earlier visibility, above all
            // for the neutral button. With the defaults plus setPositiveText, the
            // showNeutralButton step makes the neutral button visible, and the positiveText step
            // then hides it again.
            if(config.showPositiveButton) {
                positiveBtn.setVisibility(View.VISIBLE);
                neutralBtn.setVisibility(View.GONE);
            } else {
                positiveBtn.setVisibility(View.GONE);
            }

            if(config.showNeutralButton) {
                neutralBtn.setVisibility(View.VISIBLE);
            } else {
                neutralBtn.setVisibility(View.GONE);
            }

            if(config.positiveText != null) {
                positiveBtn.setText(config.positiveText);
                positiveBtn.setVisibility(View.VISIBLE);
                neutralBtn.setVisibility(View.GONE);
            }

            // A positive listener also forces the positive button visible. Without one, the button
            // simply dismisses the dialog.
            if(config.positiveClickListener != null) {
                positiveBtn.setVisibility(View.VISIBLE);
                positiveBtn.setOnClickListener(config.positiveClickListener);
                neutralBtn.setVisibility(View.GONE);
            } else {
                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomPopupDialog.this.dismiss();
                    }
                });
            }

            if(config.overlayVisible) {
                overlay.setVisibility(View.VISIBLE);
            } else {
                overlay.setVisibility(View.GONE);
            }

            // Any of negativeButtonVisible, negativeText or a negative listener makes the close
            // image visible and hides the neutral button.
            if(config.negativeButtonVisible) {
                negativeBtn.setVisibility(View.VISIBLE);
                neutralBtn.setVisibility(View.GONE);
            } else {
                negativeBtn.setVisibility(View.GONE);
            }

            if(config.negativeText != null) {
                negativeBtn.setVisibility(View.VISIBLE);
                neutralBtn.setVisibility(View.GONE);
            }

            if(config.negativeClickListener != null) {
                negativeBtn.setVisibility(View.VISIBLE);
                neutralBtn.setVisibility(View.GONE);
                negativeBtn.setOnClickListener(config.negativeClickListener);
            } else {
                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomPopupDialog.this.dismiss();
                    }
                });
            }

            // The loader is only ever turned on here. Otherwise its visibility is whatever the
            // layout declares.
            if(config.showLoader){
                neutralBtn.setVisibility(View.GONE);
                loader.setVisibility(View.VISIBLE);
            }

            // This runs after the other button rules, so a neutral listener shows the neutral
            // button even when a loader, positive or negative setting hid it.
            if(config.neutralClickListener != null) {
                neutralBtn.setVisibility(View.VISIBLE);
                neutralBtn.setOnClickListener(config.neutralClickListener);
            } else {
                neutralBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomPopupDialog.this.dismiss();
                    }
                });
            }

            // Both are re-applied on every show, and a null dismissListener clears any earlier
            // one.
            setCancelable(config.cancelable);
            setOnDismissListener(config.dismissListener);
        }
    }

    /**
     * Keeps a reference to the builder, not a copy.
     */
    private CustomPopupDialog(Context context, PopupBuilder builder) {
        this(context);
        config = builder;
    }

    private CustomPopupDialog(Context context) {
        super(context, R.style.DialogTheme_Transparent);
    }

    /**
     * Collects settings for one dialog. By default the neutral button is shown, the positive and
     * negative buttons are hidden, there is no loader or overlay, and the dialog is cancelable.
     */
    public static class PopupBuilder {
        private boolean showLoader = false;
        private boolean showNeutralButton = true;
        private boolean showPositiveButton = false;
        private boolean cancelable = true;
        private boolean negativeButtonVisible = false;
        private boolean overlayVisible = false;
        private String title;
        private Spannable message;
        private Context context;
        private DialogInterface.OnDismissListener dismissListener = null;
        private View.OnClickListener positiveClickListener = null;
        private View.OnClickListener negativeClickListener = null;
        private View.OnClickListener neutralClickListener = null;

        private String positiveText, negativeText, neutralText;

        public PopupBuilder(Context context) {
            this.context = context;
        }

        public PopupBuilder withLoader(){
            showLoader = true;
            return this;
        }

        /**
         * Same effect as setNegativeButtonVisible(true).
         */
        public PopupBuilder withNegativeButton() {
            this.negativeButtonVisible = true;
            return this;
        }

        public PopupBuilder withOverlay() {
            this.overlayVisible = true;
            return this;
        }

        public CustomPopupDialog create() {
            return new CustomPopupDialog(context, this);
        }

        /**
         * The stored value is applied through Dialog.setCancelable when show() runs.
         */
        public PopupBuilder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PopupBuilder setOnDismissListener2(DialogInterface.OnDismissListener listener){
            this.dismissListener = listener;
            return this;
        }

        public PopupBuilder setNegativeClickListener(View.OnClickListener l){
            this.negativeClickListener = l;
            return this;
        }

        public PopupBuilder setNeutralText(String text) {
            this.neutralText = text;
            return this;
        }

        public PopupBuilder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public PopupBuilder setPositiveClickListener(View.OnClickListener l){
            this.positiveClickListener = l;
            return this;
        }

        public PopupBuilder setNegativeButtonVisible(boolean visible) {
            this.negativeButtonVisible = visible;
            return this;
        }

        public PopupBuilder setMessage(Spannable message){
            this.message = message;
            return this;
        }

        /**
         * Wraps plain text as a Spannable, so show() treats both message setters alike.
         */
        public PopupBuilder setMessageText(String text){
            this.message = new SpannableString(text);
            return this;
        }

        public PopupBuilder setTitle(String title){
            this.title = title;
            return this;
        }
    }
}
