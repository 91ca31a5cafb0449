/*
 * Shows a swipeable carousel of the user's cards above a form of notification switches, an email
 * reminder address and a reminder period for the card in view. onCreate builds the injection
 * component and attaches the presenter, then inflates the settings layout into the base stub,
 * binds views, wires listeners and asks the presenter for the card list. The presenter answers
 * through showCards and then showCardDetails for each card shown. Leaving a page or pausing the
 * screen sends the form's values, with the shared reminderPeriod, back through
 * presenter.saveSettings for the card being left.
 */
package nl.qualadex.parkeren.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import api.model.VehicleLookupResult;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valsarel.PageIndicatorView;

import injection.BaseView;

import app.di.SettingsComponent;
import app.di.SettingsInjector;

import java.util.List;

import javax.inject.Inject;

import model.ClientNotificationPreferencesModel;
import model.IntervalOption;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ui.base.BaseActivity;
import nl.qualadex.parkeren.ui.cardManagement.CardItem;
import nl.qualadex.parkeren.ui.cardManagement.CardPagerAdapter;
import nl.qualadex.parkeren.ui.settings.pushInterval.PushIntervalActivity;
import nl.qualadex.parkeren.views.EdgeColorScrollView;
import nl.qualadex.parkeren.views.component.PagePaddingTransformer;

import util.StringUtils;

/**
 * Shows settings page.
 */
public class SettingsActivity extends BaseActivity implements BaseView<SettingsInjector>, SettingsView {

    @BindView(R.id.settings_notification_title)
    TextView mNotificationTitle;
    @BindView(R.id.settings_notification_area)
    LinearLayout mNotificationArea;
    @BindView(R.id.settings_notification_text_parktime)
    TextView mTextParktime;
    @BindView(R.id.settings_notification_switch_parktime)
    SwitchCompat mSwitchParkTime;

    @BindView(R.id.settings_email_title)
    TextView mEmailTitle;
    @BindView(R.id.settings_email_edittext)
    EditText mEmailField;
    @BindView(R.id.settings_email_edittext_layout)
    RelativeLayout mEmailFieldLayout;
    @BindView(R.id.settings_email_hint)
    TextView mEmailHint;

    @BindView(R.id.settings_app_version)
    TextView mAppVerionNumber;

    @BindView(R.id.settings_notifcation_driveaway_text)
    TextView mTextDriveAway;
    @BindView(R.id.settings_notification_switch_driveaway)
    SwitchCompat mSwitchDriveAway;

    @BindView(R.id.settings_notification_tariff_text)
    TextView mTextTariffChanged;
    @BindView(R.id.settings_notification_tariff_switch)
    SwitchCompat mSwitchTariffChanged;

    @BindView(R.id.settings_email_text_longtime)
    TextView mTextLongTime;
    @BindView(R.id.settings_email_switch_longtime)
    SwitchCompat mSwitchEmailReminder;

    @BindView(R.id.settings_notification_text_longtime)
    TextView mTextNotificationLongTime;
    @BindView(R.id.settings_notification_switch_longtime)
    SwitchCompat mSwitchNotificationReminder;

    @BindView(R.id.settings_email_text_period)
    TextView mTextPeriod;
    @BindView(R.id.settings_email_time_period)
    RelativeLayout periodDropdown;
    @BindView(R.id.settings_email_time_period_text)
    TextView periodText;
    @BindView(R.id.settings_email_layout)
    RelativeLayout mReminderLayout;

    @BindView(R.id.settingsScrollView)
    EdgeColorScrollView mSettingsScrollview;
    @BindView(R.id.card_carousel_indicator)
    PageIndicatorView mPageIndicator;

    @BindView(R.id.card_carousel_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.card_carousel)
    ConstraintLayout cardCarousel;

    /**
     * Built in initPresenter and handed out by getComponent, so it stays null until onCreate has
     * run initPresenter.
     */
    private SettingsInjector settingsComponent;
    /**
     * Period last taken from the picker result or from the loaded card details;
     * saveCurrentSettings sends it, and 0 hides the notification area.
     */
    private int reminderPeriod = 0;
    private CardPagerAdapter cardAdapter;
    /**
     * Index of the card whose settings fill the form; onPageSelected changes it only after saving,
     * so a save always targets the card the values came from.
     */
    private int currentCardIndex = 0;
    /**
     * Set right after the first load request so onStart shows the progress dialog once; it is
     * cleared there, so later restarts show none.
     */
    private boolean pendingLoad;

    @Inject
    SettingsPresenter presenter;

    /**
     * Must run before any presenter call in onCreate, because the injected presenter field is
     * empty until getComponent().injectSettings fills it.
     */
    private void initPresenter() {
        settingsComponent = SettingsComponent.builder()
                .appComponent(getAppComponent())
                .build();

        getComponent().injectSettings(this);
        presenter.attachView(this);
    }

    /**
     * The form is hidden here and only made visible again by showCardDetails, so stale values of
     * the previous card are not seen while loading.
     */
    private void showCard(int index) {
        CardItem card = cardAdapter.getItem(index);
        mSettingsScrollview.setVisibility(View.GONE);
        presenter.loadSettingsForCard(card.getExtraInfo());
    }

    /**
     * Focus goes to the scroll view before its children, so the email field does not take focus
     * and open the keyboard; each touch on the scroll view repeats this.
     */
    private void setupScrollView() {
        mSettingsScrollview.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mSettingsScrollview.setFocusable(true);
        mSettingsScrollview.setFocusableInTouchMode(true);
        mSettingsScrollview.requestFocusFromTouch();
        hideKeyboardFromFocus();
        mSettingsScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                hideKeyboardFromFocus();
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
                return false;
            }
        });
    }

    private void saveCurrentSettings() {
        // With no cards there is nothing to save for, and getItem would have no valid index.
        if (cardAdapter.getCount() == 0) return;
        CardItem card = cardAdapter.getItem(currentCardIndex);
        presenter.saveSettings(card.getCardNumber(),
                mSwitchDriveAway.isChecked(),
                mSwitchParkTime.isChecked(),
                mSwitchTariffChanged.isChecked(),
                mSwitchNotificationReminder.isChecked(),
                mSwitchEmailReminder.isChecked(),
                reminderPeriod,
                mEmailField.getText().toString());
    }

    /**
     * A null label leaves both the shown text and the stored period unchanged.
     */
    private void setReminderPeriod(int period, String fullText) {
        if (fullText == null) {
            return;
        }

        periodText.setText(translations.getTranslation(fullText));

        this.reminderPeriod = period;
        // For example a period of 0 hides the notification area and any other value such as 2
        // shows it.
        if (this.reminderPeriod == 0) {
            mNotificationArea.setVisibility(View.GONE);
        } else {
            mNotificationArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates cardAdapter, which showCards and saveCurrentSettings rely on, so this must run
     * before presenter.loadSettings.
     */
    private void onViewsReady() {
        cardAdapter = new CardPagerAdapter(this);

        mPageIndicator.setViewPager(mViewPager);
        mSettingsScrollview.solidColor = ContextCompat.getColor(this, R.color.white);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // persist the current values
                saveCurrentSettings();
                // Updated only after saving, so the save above still uses the index of the page
                // being left.
                currentCardIndex = position;
                showCard(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Twice the spacing dimension, negated, makes adjacent pages overlap; if that dimension
        // were 16 px the margin would be -32 px.
        mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.spacing_200) * -2);
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // while swiping.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setPageTransformer(false, new PagePaddingTransformer(mViewPager.getPaddingLeft()));


        // A checked-change listener also fires on setChecked, so loaded settings enable or disable
        // the period dropdown as well.
        mSwitchEmailReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                periodDropdown.setEnabled(isChecked);
                periodText.setEnabled(isChecked);
            }
        });


        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            // Shows the translated label followed by the versionName, and any failure to read the
            // package info leaves the text untouched.
            mAppVerionNumber.setText(String.format("%s %s", translations.getTranslation("MKB_SettingsVersion"), version));
        } catch (Exception e) {
        }

        mTextDriveAway.setText(translations.getTranslation("MKB_SettingsDriveNotifcation"));
        mTextParktime.setText(translations.getTranslation("MKB_SettingsMaxTimeNotification"));
        mTextTariffChanged.setText(translations.getTranslation("MKB_SettingsTariffNotification"));
        mTextLongTime.setText(translations.getTranslation("MKB_SettingsEmailNotification"));
        mTextPeriod.setText(translations.getTranslation("MKB_SettingsEmailPeriod"));
        mNotificationTitle.setText(translations.getTranslation("MKB_SettingsNotifications"));
        mEmailTitle.setText(translations.getTranslation("MKB_SettingsEmail"));
        mTextNotificationLongTime.setText(translations.getTranslation("MKB_SettingsPushNotification"));
        mEmailHint.setText(translations.getTranslation("MKB_SettingsEmailField"));

        setupScrollView();

        // A click listener fires only on user taps, so showCardDetails sets the email field
        // visibility itself after setChecked.
        mSwitchEmailReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwitchEmailReminder.isChecked()) {
                    mEmailFieldLayout.setVisibility(View.VISIBLE);
                } else {
                    mEmailFieldLayout.setVisibility(View.GONE);
                }
            }
        });
        mEmailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done re-runs setupScrollView to move focus off the field and hide the keyboard;
                // returning true consumes every editor action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setupScrollView();
                }
                return true;
            }
        });
        mEmailField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets the field take focus again after setupScrollView gave it to the scroll
                // view.
                mEmailField.setFocusableInTouchMode(true);
                mEmailField.setFocusable(true);
            }
        });
    }

    @Override
    public SettingsInjector getComponent() {
        return settingsComponent;
    }

    @Override
    public void showCards(List<CardItem> items) {
        // Items are set before the adapter is attached so the pager reads the new count.
        cardAdapter.setItems(items);
        mViewPager.setAdapter(cardAdapter);
        // hide the carousel by default
        cardCarousel.setVisibility(View.GONE);
        // The first card's settings load at once, whether or not the carousel is shown.
        showCard(0);

        // show the carousel and its indicator when there is more than one card
        if (items.size() > 1) {
            mPageIndicator.setVisibility(View.VISIBLE);
            // For three cards the indicator gets a count of three; a single card keeps the
            // carousel and indicator hidden.
            mPageIndicator.setCount(items.size());
            cardCarousel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity.
        return getApplicationContext();
    }

    // Receives the reminder period chosen in PushIntervalActivity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one passed to startActivityForResult in showCardDetails.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String fullText = data.getStringExtra("hour_string");
                // A missing period defaults to 0, which setReminderPeriod turns into a hidden
                // notification area.
                int period = data.getIntExtra("hour_int", 0);

                if (fullText != null) {
                    setReminderPeriod(period,fullText);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout and toolbar come first, since the settings layout is inflated into a
        // stub inside it.
        setContentView(R.layout.activity_base);
        setupToolbar(R.id.toolbar, R.drawable.ic_appbar_back, translations.getTranslation("MKB_SettingsOverviewTitle"));
        initPresenter();

        ViewStub stub = (ViewStub) findViewById(R.id.activity_base_view_stub);
        if (stub != null) {
            stub.setLayoutResource(R.layout.settings_layout);
            stub.inflate();
        }
        // Binding must follow the stub inflation, because the bound views live in the inflated
        // settings layout.
        ButterKnife.bind(this);
        onViewsReady();
        // Called after onViewsReady because the presenter's showCards response uses cardAdapter.
        presenter.loadSettings();
        pendingLoad = true;
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter before the activity is torn down.
        presenter.onClear();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Saving here covers the last card shown, which onPageSelected never saves when the user
        // leaves without swiping.
        saveCurrentSettings();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        logScreenView(SettingsActivity.this, getString(R.string.analytics_screen_settings));
        // Applied on each resume to the carousel container.
        setLayoutMinHeight(cardCarousel);

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (pendingLoad) {
            pendingLoad = false;
            showProgressDialog();
        }
    }

    @Override
    public void showCardDetails(final VehicleLookupResult cards, boolean driveAway) {
        // Ends the loading dialog shown by onStart or showLoading, since the details complete the
        // load.
        dismissLoadingDialog();

        mSettingsScrollview.setVisibility(View.VISIBLE);

        // update the results
        mSwitchDriveAway.setChecked(driveAway);

        // Get the selected period
        if (cards.getAttachments() != null) {
            IntervalOption selectedInterval = null;
            // The first option marked selected wins; when none is, the previous period and label
            // stay as they were.
            for (IntervalOption option : cards.getAttachments()) {
                if (option.isSelected()) {
                    selectedInterval = option;
                    break;
                }
            }

            if (selectedInterval != null) {
                setReminderPeriod(selectedInterval.getPeriod(), selectedInterval.getLabel());
            }
        }

        ClientNotificationPreferencesModel settings = cards.getStatus();
        if (settings != null) {
            // A missing address becomes an empty string, so the field is cleared rather than
            // keeping the previous card's address.
            mEmailField.setText(StringUtils.nullToEmpty(settings.getEmailAddress()));
            mSwitchParkTime.setChecked(settings.isParkTimeEnabled());
            mSwitchTariffChanged.setChecked(settings.isTariffChangedEnabled());
            mSwitchEmailReminder.setChecked(settings.isStillParkedEmailEnabled());

            // Set explicitly because setChecked above does not trigger the switch's click
            // listener.
            if (settings.isStillParkedEmailEnabled()) {
                mEmailFieldLayout.setVisibility(View.VISIBLE);
            } else {
                mEmailFieldLayout.setVisibility(View.GONE);
            }

            mSwitchNotificationReminder.setChecked(settings.isStillParkedPushEnabled());
        }

        // Each call replaces the previous listener, so the picker always opens with the date of
        // the card loaded last.
        mReminderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pushIntervalIntent = PushIntervalActivity.createIntent(SettingsActivity.this, cards.getDate());
                startActivityForResult(pushIntervalIntent, 1);
            }
        });
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }
}
