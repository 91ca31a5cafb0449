/*
 * Shows a single-choice list of notification intervals and hands the user's pick back to the
 * caller as an activity result. onCreate inflates the list layout into the base stub, injects and
 * attaches the presenter, and passes the cookie extra to presenter.loadForCookie; onStart shows a
 * progress dialog once, which showIntervals dismisses when it installs the adapter. Row clicks
 * write selectedInterval and selectedHourLabel, and onBackPressed returns both as "hour_int" and
 * "hour_string".
 */
package nl.qualadex.parkeren.ui.settings.pushInterval;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.di.SettingsComponent;
import app.di.SettingsInjector;
import injection.BaseView;

import java.util.ArrayList;
import java.util.List;

import model.IntervalOption;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ui.base.BaseActivity;
import pushinterval.PushIntervalPresenter;
import pushinterval.PushIntervalView;

public class PushIntervalActivity extends BaseActivity implements BaseView<SettingsInjector>, PushIntervalView {

    private final static String EXTRA_CURRENT_INTERVAL = "PushIntervalActivity.extra_current_interval";
    private final static String EXTRA_COOKIE = "PushIntervalActivity.extra_cookie";

    /**
     * Package-private so PushIntervalActivityInjector can assign it; setupInjection uses it right
     * after the component's inject call.
     */
    PushIntervalPresenter presenter;
    private SettingsInjector component;
    private ListView intervalList;
    /**
     * Starts at 0 unless the current-interval extra is present, and keeps that value if the user
     * leaves without tapping a row.
     */
    private int selectedInterval;
    /**
     * Set in onCreate and cleared on the first onStart, so the progress dialog appears once per
     * creation rather than on every return to the foreground.
     */
    private boolean loadOnStart;
    private String selectedHourLabel;

    public static Intent createIntent(Context context, String cookie) {
        Intent i = new Intent(context, PushIntervalActivity.class);
        i.putExtra(EXTRA_COOKIE, cookie);
        return i;
    }

    private void setupInjection() {
        this.component = SettingsComponent.builder().appComponent(getAppComponent()).build();
        getComponent().injectPushInterval(this);
        // The view is attached before readIntentExtras can call loadForCookie, so the presenter
        // has a view to deliver intervals to.
        presenter.attachView(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(EXTRA_CURRENT_INTERVAL)) {
                selectedInterval = intent.getIntExtra(EXTRA_CURRENT_INTERVAL, 0);
                // Each extra is removed once read, so a later read of the same Intent does not
                // apply it again; a null cookie starts no load.
                intent.removeExtra(EXTRA_CURRENT_INTERVAL);
            }
            if (intent.hasExtra(EXTRA_COOKIE)) {
                String cookie = intent.getStringExtra(EXTRA_COOKIE);
                if (cookie != null) {
                    presenter.loadForCookie(cookie);
                }
                intent.removeExtra(EXTRA_COOKIE);
            }
        }
    }

    @Override
    public SettingsInjector getComponent() {
        return component;
    }

    @Override
    public void onBackPressed() {
        // Prepare data intent
        Intent data = new Intent();
        // selectedHourLabel is still null if no row was tapped.
        data.putExtra("hour_string", selectedHourLabel);
        data.putExtra("hour_int", selectedInterval);
        // Activity finished ok, return the data
        setResult(RESULT_OK, data);
        // super.onBackPressed() is not called and the result is set before finish(), so leaving by
        // back always reports RESULT_OK.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setupToolbar(R.id.toolbar, R.drawable.ic_appbar_back, null);
        setupInjection();
        ViewStub stub = (ViewStub) findViewById(R.id.activity_base_view_stub);
        if (stub != null) {
            stub.setLayoutResource(R.layout.layout_list_dropdown);
            stub.inflate();
        }
        loadOnStart = true;
        readIntentExtras();
    }

    /**
     * selectedCheckmark remembers the checkmark view currently shown, so a tap can hide it without
     * redrawing the list.
     */
    private class IntervalAdapter extends BaseAdapter {
        List<IntervalOption> intervals = new ArrayList<>();
        private LayoutInflater inflater = null;
        ImageView selectedCheckmark;

        public IntervalAdapter(Context context, List<IntervalOption> intervals) {
            this.intervals = intervals;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Marks the option whose id matches as selected and clears all others; with no match every
         * option ends unselected.
         */
        private void selectOption(int selectedId){
            if (intervals != null) {
                for (IntervalOption option : intervals) {
                    if (option.getId() == selectedId) {
                        option.setSelected(true);
                    } else {
                        option.setSelected(false);
                    }
                }
            }
        }

        @Override
        public String getItem(int position) {
            return intervals.get(position).getLabel();
        }

        @Override
        public int getCount() {
            return intervals.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            if (view == null) {
                // A recycled row gets its checkmark visibility and click listener set again below.
                view = inflater.inflate(R.layout.row_list_item, null);
            }
            TextView text = (TextView) view.findViewById(R.id.row_item_text);
            final ImageView checkmark = (ImageView) view.findViewById(R.id.row_item_checkmark);

            final IntervalOption option = intervals.get(position);

            if (option.getLabel() != null) {
                text.setText(translations.getTranslation(option.getLabel()));
            }

            if (option.isSelected()) {
                // Recording the selected row's checkmark while drawing lets the first tap hide it
                // even before any click has happened.
                selectedCheckmark = checkmark;
                checkmark.setVisibility(View.VISIBLE);
            } else {
                checkmark.setVisibility(View.GONE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old checkmark is hidden before this row's is shown and remembered, then
                    // selectOption updates the model flags so rows drawn later match the tap.
                    if (selectedCheckmark != null) {
                        selectedCheckmark.setVisibility((View.GONE));
                    }
                    checkmark.setVisibility((View.VISIBLE));
                    selectedInterval = option.getId();
                    // The label is stored already translated; this is the text returned as
                    // "hour_string".
                    selectedHourLabel = translations.getTranslation(option.getLabel());
                    selectedCheckmark = checkmark;
                    selectOption(PushIntervalActivity.this.selectedInterval);
                }
            });
            return view;
        }
    }



    @Override
    protected void onStart() {
        super.onStart();
        if (loadOnStart) {
            loadOnStart = false;
            showProgressDialog();
        }
    }

    @Override
    public void showIntervals(List<IntervalOption> intervals) {
        dismissLoadingDialog();
        intervalList = (ListView) findViewById(R.id.items_list);
        // Each call installs a new adapter built from the given list, discarding any earlier one
        // and its selection state.
        intervalList.setAdapter(new IntervalAdapter (this, intervals));
        intervalList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        intervalList.setSelector(android.R.color.darker_gray);
    }
}
