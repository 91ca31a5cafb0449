/*
 * Lets the user choose between adding a card through a multi-login flow and adding a vehicle to
 * the card passed in the starting intent. newIntent packs the card number and a flag for showing
 * the vehicle option. onCreate binds the views, reads those extras, then fills in labels and click
 * handlers. Both choices start a child activity for a result, and any OK result goes back
 * unchanged to this activity's caller before it closes.
 */
package nl.qualadex.parkeren.ui.cardManagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ui.base.BaseActivity;
import nl.qualadex.parkeren.ui.cardManagement.addVehicle.ExtraVehicleAddActivity;
import nl.qualadex.parkeren.views.DividerView;

public class CardManagementChooserActivity extends BaseActivity
{
    private static String EXTRA_CARD_NUMBER = "CardManagementChooserActivity.INTENT_EXTRA_CARDNUMBER";
    private static String EXTRA_SHOW_LICENSE = "CardManagementChooserActivity.INTENT_EXTRA_SHOW_LICENSE";

    private String cardNumber;
    private boolean showLicense;

    /**
     * Returns null when context is null; otherwise both extras are always set.
     */
    public static Intent newIntent(Context context, String cardNumber, boolean showLicense)
    {
        Intent intent = null;
        if(context != null)
        {
            intent = new Intent(context, CardManagementChooserActivity.class);
            intent.putExtra(EXTRA_CARD_NUMBER, cardNumber);
            intent.putExtra(EXTRA_SHOW_LICENSE, showLicense);
        }
        return intent;
    }

    @BindView(R.id.chooser_add_card_btn)
    TextView mAddPassBtn;
    @BindView(R.id.chooser_add_vehicle_btn)
    TextView mAddVehBtn;
    @BindView(R.id.chooser_title)
    TextView mTitleView;
    @BindView(R.id.chooser_divider)
    DividerView mDividerView;
    @BindView(R.id.chooser_close_btn)
    View mCloseBtn;

    @BindView(R.id.chooser_card_img)
    ImageView mCardImg;
    @BindView(R.id.chooser_card_title)
    TextView mCardTitle;
    @BindView(R.id.chooser_card_body)
    TextView mCardBody;

    @BindView(R.id.chooser_vehicle_img)
    ImageView mVehicleImg;
    @BindView(R.id.chooser_vehicle_title)
    TextView mVehicleTitle;
    @BindView(R.id.chooser_vehicle_body)
    TextView mVehicleBody;
    @BindView(R.id.chooser_vehicle_group)
    Group mVehicleGroup;


    /**
     * Missing extras leave cardNumber null and showLicense false.
     */
    private void readIntentExtras()
    {
        Intent intent = getIntent();
        if(intent != null)
        {
            if(intent.hasExtra(EXTRA_CARD_NUMBER))
                cardNumber = intent.getStringExtra(EXTRA_CARD_NUMBER);
            if(intent.hasExtra(EXTRA_SHOW_LICENSE))
                showLicense = intent.getBooleanExtra(EXTRA_SHOW_LICENSE, false);
        }
    }

    private void onViewsReady()
    {
        mTitleView.setText(translations.getTranslation("MKB_ManageChooserTitle"));

        mAddPassBtn.setText(translations.getTranslation("MKB_ManageChooserCardBtn"));
        mCardTitle.setText(translations.getTranslation("MKB_ManageChooserCardTitle"));
        mCardBody.setText(translations.getTranslation("MKB_ManageChooserCardBody"));

        mAddVehBtn.setText(translations.getTranslation("MKB_ManageChooserVehicleBtn"));
        mVehicleTitle.setText(translations.getTranslation("MKB_ManageChooserVehicleTitle"));
        mVehicleBody.setText(translations.getTranslation("MKB_ManageChooserVehicleBody"));

        // The group is only ever shown here. When showLicense is false, it keeps the visibility
        // the layout gives it.
        if(showLicense)
            mVehicleGroup.setVisibility(View.VISIBLE);

        mCloseBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        mAddPassBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both children use request code 669, but onActivityResult does not check it.
                startMultiLoginForResult(CardManagementChooserActivity.this, 669);
            }
        });

        mAddVehBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes along the card number read from the starting intent.
                startActivityForResult(ExtraVehicleAddActivity.createIntent(CardManagementChooserActivity.this, cardNumber), 669);
            }
        });
    }

    /**
     * Any OK result is forwarded with its data, so the caller can tell a login from a vehicle add
     * by the extras. A cancelled child leaves the chooser open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(resultCode == Activity.RESULT_OK)
        {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_management_chooser);
        setStatusBarColor2(ContextCompat.getColor(this, R.color.identity_beige_light));
        // Binding must come before onViewsReady, which uses the bound views.
        ButterKnife.bind(this);

        readIntentExtras();

        onViewsReady();
    }
}
