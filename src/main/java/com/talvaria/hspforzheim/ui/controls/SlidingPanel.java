/*
 * Vertical panel made of an inflated handle and a content area. Clicking the handle slides the
 * content in or out by animating its bottom margin between 0 and minus its height. The content's
 * visibility is the open state. The mLocked flag, set and cleared by the shared animation
 * listener, drops any toggle requested while a slide runs. open and close switch state instantly,
 * while openAnimated and animateClose first set the opposite state so that toggle animates toward
 * the requested one.
 */
package com.talvaria.hspforzheim.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.talvaria.hspforzheim.R;

public class SlidingPanel extends LinearLayout {

    /**
     * Slide time in milliseconds for handle clicks and animateClose.
     */
    private static final int DURATION = 250;

    private View handle;
    private ViewGroup content;

    private boolean mLocked;
    private final Animation.AnimationListener lockListener = new Animation.AnimationListener() {

        public void onAnimationStart(Animation animation) {
            mLocked = true;
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            mLocked = false;
        }
    };

    public SlidingPanel(Context context) {
        super(context);
        init();
    }

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.component_sliding_panel, this, true);

        handle = findViewById(R.id.sliding_drawer);
        content = (ViewGroup) findViewById(R.id.sliding_content);
        handle.setOnClickListener(new PanelListener());
        // Before the first layout, getHeight() is 0, so this leaves the margin at 0 and only GONE
        // hides the content.
        close();

    }

    /**
     * The direction is picked by ExpandAnimation from the content's current visibility.
     */
    public void toggle(int duration) {
        if (!mLocked) {
            ExpandAnimation anim = new ExpandAnimation(content, duration);
            content.startAnimation(anim);
        }
    }

    public void open() {
        content.setVisibility(View.VISIBLE);
        LayoutParams lp = (LayoutParams) content
                .getLayoutParams();
        lp.bottomMargin = 0;
    }

    public void openAnimated() {
        content.setVisibility(View.GONE);
        LayoutParams lp = (LayoutParams) content
                .getLayoutParams();
        lp.bottomMargin = -content.getHeight();
        // Starting from GONE with a margin of minus the height, the animation slides the content
        // down to 0.
        toggle(400);
    }

    public void close() {
        content.setVisibility(View.GONE);
        LayoutParams lp = (LayoutParams) content
                .getLayoutParams();
        lp.bottomMargin = -content.getHeight();
    }

    public void animateClose() {
        content.setVisibility(View.VISIBLE);
        LayoutParams lp = (LayoutParams) content
                .getLayoutParams();
        lp.bottomMargin = 0;
        toggle(DURATION);
    }

    public boolean isOpened() {
        return content.getVisibility() == View.VISIBLE;
    }

    private class PanelListener implements OnClickListener {

        public void onClick(View view) {
            toggle(DURATION);
        }
    }

    public class ExpandAnimation extends Animation {

        private int mMarginStart, mMarginEnd;
        /**
         * True when the view is visible at the start. The animation then slides it out and hides
         * it at the end.
         */
        private boolean mIsVisibleAfter = false;
        private boolean mWasEndedAlready = false;
        private View mAnimatedView;
        private LinearLayout.LayoutParams mViewLayoutParams;

        public ExpandAnimation(View view, int duration) {

            setDuration(duration);
            mAnimatedView = view;
            mViewLayoutParams = (LinearLayout.LayoutParams) view
                    .getLayoutParams();

            // decide to show or hide the view
            mIsVisibleAfter = (view.getVisibility() == View.VISIBLE);

            mMarginStart = mViewLayoutParams.bottomMargin;
            // For example, a visible view 120 px high runs from margin 0 to -120, while a hidden
            // one runs from its current margin to 0.
            mMarginEnd = (mIsVisibleAfter ? 0 - view.getHeight() : 0);

            // The view must be visible while it slides, whether it is opening or closing.
            view.setVisibility(View.VISIBLE);

            setAnimationListener(lockListener);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {

            super.applyTransformation(interpolatedTime, t);
            // Mid-animation, with a start of 0, an end of -120 and a time of 0.25, the margin
            // becomes 0 + (int)(-120 × 0.25) = -30.
            if (interpolatedTime < 1.0f) {

                // Calculating the new bottom margin, and setting it
                mViewLayoutParams.bottomMargin = mMarginStart
                        + (int) ((mMarginEnd - mMarginStart) * interpolatedTime);

                // Invalidating the layout, making us seeing the changes we made
                mAnimatedView.requestLayout();

            } else if (!mWasEndedAlready) {
                // The last frame sets the exact end margin. The flag makes this run once, even if
                // the framework calls applyTransformation at time 1.0 more than once.
                mViewLayoutParams.bottomMargin = mMarginEnd;
                mAnimatedView.requestLayout();

                if (mIsVisibleAfter) {
                    // Hiding the view after it slides out makes isOpened report closed.
                    mAnimatedView.setVisibility(View.GONE);
                }
                mWasEndedAlready = true;
            }
        }
    }
}
