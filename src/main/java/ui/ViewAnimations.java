/*
 * Android view animation helpers in three styles: top slides driven by animation resources,
 * collapse and expand that animate the layout height frame by frame, and fades that use the view
 * property animator. Collapse and expand take one millisecond per density-independent pixel of
 * height. fadeSlideOut hides the view with a listener when it finishes, and fadeSlideIn clears
 * that listener so it cannot hide the view again.
 */
package ui;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import nl.qualadex.parkeren.R;

public class ViewAnimations {

    public static void slideInTop(final Context context, final View view, final int offset) {
        // A null listener means no callbacks for this slide.
        slideInTopWithListener(context, view, offset, null);
    }

    public static void slideInTopWithListener(final Context context,
                                              final View view,
                                              final int offset,
                                              final Animation.AnimationListener listener) {
        final Animation in = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
        in.setInterpolator(new DecelerateInterpolator());
        // The offset is a delay in milliseconds before the slide begins.
        in.setStartOffset(offset);
        in.setAnimationListener(listener);
        view.startAnimation(in);
    }

    public static void slideOutTopWithListener(final Context context,
                                               final View view,
                                               final int offset,
                                               final Animation.AnimationListener listener) {
        final Animation out = AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
        out.setInterpolator(new AccelerateDecelerateInterpolator());
        out.setStartOffset(offset);
        out.setAnimationListener(listener);
        view.startAnimation(out);
    }

    public static void collapse(View view) {
        // Uses the last measured height, so the view must already be laid out; a height of 0 gives
        // a zero duration.
        final int initialHeight = view.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden with GONE rather than given a height of 0.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // For example, with initialHeight 300 and interpolatedTime 0.25, the height
                    // becomes 300 - 75 = 225.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the framework that this animation changes the view's size.
                return true;
            }
        };

        // Pixels divided by density gives dp, used as milliseconds: 300 px at density 2 runs for
        // 150 ms.
        a.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    public static void expand(View view) {
        // The parent must be a View; its current width becomes the exact width the child is
        // measured against.
        View parentView = (View) view.getParent();
        int matchParentMeasureSpec = View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), View.MeasureSpec.EXACTLY);
        // An unspecified height lets the measure pass report the view's natural content height.
        int wrapContentMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(matchParentMeasureSpec, wrapContentMeasureSpec);
        final int initialHeight = view.getMeasuredHeight();

        // The view starts at 1 px so it grows from almost nothing once it becomes visible.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height switches to WRAP_CONTENT, so later content changes
                // can resize the view. For example, 200 at 0.5 gives 100.
                view.getLayoutParams().height = (interpolatedTime == 1)
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (initialHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    public static void fadeSlideIn(final View view, int duration, float translateY) {
        // Alpha and offset are set before the view is made visible, so it never shows at full
        // opacity in its final place.
        view.setAlpha(0f);
        // Stops any running view Animation, such as one from the slide helpers, before the
        // property animation starts.
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(-translateY);
        // Clearing the listener removes one left by fadeSlideOut, which would otherwise set the
        // view to GONE at the end. The property animator starts on its own after the 100 ms delay.
        view.animate()
                .setListener(null)
                .setStartDelay(100)
                .setDuration(duration)
                .translationY(0)
                .alpha(1f)
                .setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public static void fadeSlideOut(final View view, int duration, float translateY) {
        // Only the translation is reset, so the fade starts from whatever alpha the view has now.
        view.setTranslationY(0f);
        view.animate()
                .setStartDelay(100)
                .setDuration(duration)
                .translationY(-translateY)
                .alpha(0f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        // The view leaves the layout only after the fade and slide have finished.
                        view.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    // No-op listener; subclasses only implement onAnimationEnd(Animator).
    abstract static class AnimatorAdapter implements Animator.AnimatorListener {
        @Override public void onAnimationStart(final Animator animation, final boolean isReverse) { }
        @Override public void onAnimationEnd(final Animator animation, final boolean isReverse) { }
        @Override public void onAnimationStart(final Animator animation) { }
        @Override public void onAnimationCancel(final Animator animation) { }
        @Override public void onAnimationRepeat(final Animator animation) { }
    }
}
