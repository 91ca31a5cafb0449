/*
 * Shows a swipeable series of six translated about pages and leads the user on to the map.
 * newIntent supplies an info URL. onCreate binds the views and builds the pages only when that
 * extra is present, handing the sanitized URL to the last page's button, which opens it in a web
 * view. The next button steps forward, and on the last page it opens the map and finishes. A
 * page-change listener hides back on the first page and next on the last.
 */
package nl.qualadex.parkeren.ui.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsarel.PageIndicatorView;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ui.about.AboutPagerAdapter.AboutPage;
import nl.qualadex.parkeren.ui.base.BaseActivity;

import util.StringUtils;

public class AboutActivity extends BaseActivity {
    /**
     * Only newIntent sets this; without it onCreate builds no pages.
     */
    private static final String EXTRA_INFO_URL = "AboutActivity.EXTRA_INFO_URL";

    @BindView(R.id.about_viewpager) ViewPager mViewPager;
    @BindView(R.id.about_page_indicator) PageIndicatorView mPageIndicator;
    @BindView(R.id.about_back) ImageView mPreviousBtn;
    @BindView(R.id.about_next) ImageView mNextBtn;
    @BindView(R.id.about_close) ImageView mCloseBtn;

    public static Intent newIntent(Context context, String infoUrl) {
        Intent aboutIntent = new Intent(context, AboutActivity.class);
        aboutIntent.putExtra(EXTRA_INFO_URL, infoUrl);
        return aboutIntent;
    }

    /**
     * Pages appear in the order they are added. All are added before the adapter is attached,
     * because AboutPagerAdapter.addPage does not notify the pager.
     */
    private void setupOnboardingPages(final String infoUrl) {
        // Close finishes the activity from any page.
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        final AboutPagerAdapter adapter = new AboutPagerAdapter(this);
        adapter.addPage(
                new AboutPage().setImageRes(R.drawable.img_onboarding_charging_station)
                        .setTitle(translations.getTranslation("MKB_OnboardingV5Slide2Title"))
                        .setBody(translations.getTranslation("MKB_OnboardingV5Slide2Text"))
                        .setLayoutRes(R.layout.layout_about_page_1)
        );

        adapter.addPage(
                new AboutPage().setImageRes(R.drawable.img_onboarding_search)
                        .setTitle(translations.getTranslation("MKB_OnboardingV5Slide3Title"))
                        .setBody(translations.getTranslation("MKB_OnboardingV5Slide3Text"))
                        .setLayoutRes(R.layout.layout_about_page_2)
        );

        adapter.addPage(
                new AboutPage().setImageRes(R.drawable.img_onboarding_1)
                        .setTitle(translations.getTranslation("MKB_OnboardingV5Slide4Title"))
                        .setBody(translations.getTranslation("MKB_OnboardingV5Slide4Text"))
                        .setLayoutRes(R.layout.layout_about_page_1)
        );

        adapter.addPage(
                new AboutPage().setImageRes(R.drawable.img_onboarding_2)
                        .setTitle(translations.getTranslation("MKB_OnboardingV5Slide5Title"))
                        .setBody(translations.getTranslation("MKB_OnboardingV5Slide5Text"))
                        .setLayoutRes(R.layout.layout_about_page_1)
        );

        adapter.addPage(
                new AboutPage().setImageRes(R.drawable.img_onboarding_3)
                        .setTitle(translations.getTranslation("MKB_OnboardingV5Slide6Title"))
                        .setBody(translations.getTranslation("MKB_OnboardingV5Slide6Text"))
                        .setLayoutRes(R.layout.layout_about_page_2)
        );

        // This is the only page with a button listener, so it is the only one whose button is
        // shown; it sets no body text.
        adapter.addPage(
                new AboutPage().setImageRes(R.drawable.ic_about_parking_logo)
                        .setTitle(translations.getTranslation("MKB_OnboardingV5Slide8Title"))
                        .setButtonText(translations.getTranslation("MKB_OnboardingV5Slide8Button"))
                        .setButtonListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                startWebViewActivity(AboutActivity.this, infoUrl);
                            }
                        })
                        .setLayoutRes(R.layout.layout_about_last_page)
        );

        mViewPager.setAdapter(adapter);
        // The pager starts on page 0, where back must be hidden; the listener below adjusts it
        // only on later page changes.
        mPreviousBtn.setVisibility(View.INVISIBLE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageScrollStateChanged(int position) {

            }

            // With the six pages above, position 0 hides back, positions 1 to 4 show both buttons,
            // and position 5 hides next.
            @Override public void onPageSelected(int position) {
                if (position > 0) {
                    mPreviousBtn.setVisibility(View.VISIBLE);
                } else {
                    mPreviousBtn.setVisibility(View.INVISIBLE);
                }

                if (position < adapter.getCount() - 1) {
                    mNextBtn.setVisibility(View.VISIBLE);
                } else {
                    mNextBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        mPageIndicator.setViewPager(mViewPager);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        // Without the URL extra, no pages, close listener or indicator are set up.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_INFO_URL)) {
            String infoUrl = StringUtils.sanitize(getIntent().getStringExtra(EXTRA_INFO_URL));
            setupOnboardingPages(infoUrl);
        }
    }

    /**
     * count is the last index, 5 for six pages. Pressing next there opens the map and finishes; on
     * any other page the pager smooth-scrolls one page forward.
     */
    @OnClick(R.id.about_next) void onNextPager() {
        final int count = mViewPager.getAdapter().getCount() - 1;
        if (mViewPager.getCurrentItem() == count) {
            startMapActivityWithFlags(this, false);
            finish();
        } else {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        }
    }

    @OnClick(R.id.about_back) void onPrevious() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
    }

    @Override protected void onResume() {
        super.onResume();
        // This is logged on every resume, so returning to the screen counts as a new view.
        logScreenView(this, getString(R.string.analytics_screen_permissions));
    }
}
