/*
 * Binds AboutActivity's five view fields by id and routes clicks on the back and next views to
 * onPrevious and onNextPager through debounced listeners. The constructor fails at once if a
 * required view is missing or has the wrong type, naming the field in the message. The two
 * clickable views are kept so unbind can detach their listeners; the close button is only
 * assigned, and AboutActivity wires its click. unbind clears every field and may run once, since a
 * second call throws.
 */
package nl.qualadex.parkeren.ui.about;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarel.PageIndicatorView;

import nl.qualadex.parkeren.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewAboutBack;

  private View viewAboutNext;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.about_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.about_page_indicator, "field 'mPageIndicator'", PageIndicatorView.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.about_back, "field 'mPreviousBtn' and method 'onPrevious'");
    target.mPreviousBtn = Utils.castView(view, R.id.about_back, "field 'mPreviousBtn'", ImageView.class);
    viewAboutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_next, "field 'mNextBtn' and method 'onNextPager'");
    target.mNextBtn = Utils.castView(view, R.id.about_next, "field 'mNextBtn'", ImageView.class);
    viewAboutNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextPager();
      }
    });
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.about_close, "field 'mCloseBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mPreviousBtn = null;
    target.mNextBtn = null;
    target.mCloseBtn = null;

    // Removing the listeners drops the references the views hold to the activity.
    viewAboutBack.setOnClickListener(null);
    viewAboutBack = null;
    viewAboutNext.setOnClickListener(null);
    viewAboutNext = null;
  }
}
