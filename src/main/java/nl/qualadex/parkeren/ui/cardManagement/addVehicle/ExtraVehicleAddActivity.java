/*
 * Shows a form for entering a licence plate against a card number passed in the launching intent,
 * and hands the plate to a presenter when the register button is tapped. onCreate injects the
 * translator and presenter, colours the status bar, binds the views, reads the card number and
 * then fills texts and listeners, in that order. The presenter answers through onVehicleAdded,
 * which returns RESULT_OK with a true flag and closes the screen, or through showConfirm, which
 * shows the message as an error notification. onDestroy tells the presenter to drop this view and
 * its request.
 */
package nl.qualadex.parkeren.ui.cardManagement.addVehicle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.i18n.Translator;
import app.di.ExtraVehicleAddComponent;
import app.di.ExtraVehicleAddInjector;
import injection.BaseView;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ui.base.BaseActivity;

public class ExtraVehicleAddActivity extends BaseActivity implements ExtraVehicleAddView, BaseView<ExtraVehicleAddInjector> {

    /**
     * Key written by createIntent and read by readExtras; both go through this constant, so the
     * two sides always use the same name.
     */
    private static final String EXTRA_CARDNUMBER = "AddLicenseplateActivity.extra_cardnumber";
    /**
     * Flag that onVehicleAdded puts in the result intent as true, so the calling screen can tell a
     * vehicle was added.
     */
    public static final String RESULT_EXTRA_IS_VEHICLE = "ExtraVehicleAddActivity.RESULT_EXTRA_IS_VEHICLE";

    @BindView(R.id.licenseplate_title)         TextView mLicenseplateTitle;
    @BindView(R.id.licenseplate_instruction)   TextView mLicenseplateInstruction;
    @BindView(R.id.licenseplate_edittext)      EditText mLicenseplateEdittext;
    @BindView(R.id.licenseplate_register_btn)  TextView mLicenseplateRegisterBtn;
    @BindView(R.id.licenseplate_close_btn)     ImageView mCloseBtn;

    @Inject protected Translator translations;
    /**
     * Stays null when the launching intent carries no card number, and is then passed to the
     * presenter as null.
     */
    private String cardNumber;
    /**
     * Built in injectDependencies; getComponent returns null before that call.
     */
    private ExtraVehicleAddInjector component;

    @Inject ExtraVehiclePresenter presenter;

    public static Intent createIntent(Context context, String cardNumber) {
        Intent intent = new Intent(context, ExtraVehicleAddActivity.class);
        intent.putExtra(EXTRA_CARDNUMBER, cardNumber);

        return intent;
    }

    private void injectDependencies() {
        // The presenter and translator fields are null until the injection call below, so
        // attachView has to come after it.
        this.component = ExtraVehicleAddComponent.builder()
                .appComponent(getAppComponent())
                .build();

        getComponent().injectExtraVehicleAdd(this);

        presenter.attachView(this);
    }

    private void readExtras() {
        Intent intent = getIntent();
        // A missing intent or a missing extra leaves cardNumber unset instead of failing.
        if(intent != null && intent.hasExtra(EXTRA_CARDNUMBER)) {
            this.cardNumber = intent.getStringExtra(EXTRA_CARDNUMBER);
        }
    }

    @Override
    public ExtraVehicleAddInjector getComponent() {
        return component;
    }

    @Override
    public void onVehicleAdded() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_EXTRA_IS_VEHICLE, true);

        // The caller only gets RESULT_OK on success; closing with the close button finishes
        // without a result.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /* LIFECYCLE */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind runs, or the bound views would not be
        // found.
        setContentView(R.layout.activity_add_licenseplate);

        // inject dependencies
        injectDependencies();

        // initialize window settings.
        setStatusBarColor2(ContextCompat.getColor(this, R.color.identity_beige_light));

        // bind views
        ButterKnife.bind(this);

        // read extras
        readExtras();

        // setup screen
        onViewsReady();
    }

    /**
     * Needs the views bound and the translator injected, so it must run after both steps in
     * onCreate.
     */
    public void onViewsReady() {
        mLicenseplateTitle.setText(translations.getTranslation("MKB_AddLicenseTitle"));
        mLicenseplateInstruction.setText(translations.getTranslation("MKB_AddLicenseSubtitle"));
        // setFilters replaces any input filters set in the layout, so upper-casing is the only
        // filter on this field.
        mLicenseplateEdittext.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        mLicenseplateEdittext.setHint(translations.getTranslation("MKB_AddLicensePlaceholder"));
        mLicenseplateRegisterBtn.setText(translations.getTranslation("MKB_AddLicense"));

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLicenseplateRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text at the moment of the tap; each tap starts a new request through
                // the presenter.
                presenter.addVehicle(cardNumber, mLicenseplateEdittext.getText().toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing the presenter here stops responses that arrive later from calling back into
        // this finished activity.
        super.onDestroy();

        // cleanup presenter on destruction
        presenter.onClear();
    }

    @Override
    public void showConfirm(String title, String message) {
        // The title is ignored; only the message is shown, through the base activity's error
        // notification.
        showErrorMessage2(message);
    }

    @Override
    protected int getErrorNotificationId() {
        return R.id.extra_vehicle_error_notification;
    }
}
