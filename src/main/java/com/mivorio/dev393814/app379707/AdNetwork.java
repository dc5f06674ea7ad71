/*
 * Base class for ad providers. Subclasses supply a layout id, a readiness check and a way to fill
 * an inflated view. show inflates that layout into a parent container and may schedule a delayed
 * slide. The lifecycle hooks are empty, so a subclass overrides only the ones it needs. manager
 * and isActive are package-visible fields that the fallback manager sets when it picks this
 * network.
 */
package com.mivorio.dev393814.app379707;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdNetwork {

    protected abstract int getLayoutId();

    protected abstract boolean isReady();

    protected abstract boolean populateView(Activity activity, View view);

    ActivityViewHook manager;
    boolean isActive = false;
    private boolean hasLoaded = false;

    protected void onPause(Activity activity) {

    }

    protected void onResume(Activity activity) {

    }

    protected void onDestroy(Activity activity) {

    }

    public boolean show(Activity activity, ViewGroup view, AdConfig action) {
        boolean result = false;
        // Without an activity or a container nothing can be inflated or added, so the call reports
        // false at once.
        if (activity == null || view == null) {
            return false;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        View adView = null;
        int layoutId = getLayoutId();
        // The layout is inflated only when the subclass reports ready; otherwise adView stays null
        // and show returns false. Inflating with a null root means the parent supplies layout
        // params in addView.
        if (isReady() && inflater != null) {
            adView = inflater.inflate(layoutId, null);
            if (adView != null) {
                // The boolean from populateView is not checked, so the view is added even if
                // filling it fails.
                populateView(activity, adView);
            }
        }
        if (adView != null) {
            // After a 20000 ms delay, a 500 ms slide starts, with HideOnAnimationEnd attached as
            // its listener.
            int slideDurationMs = 500;
            int showDelayMs = 20000;
            view.addView(adView);
            // A null action throws NullPointerException here, after the view has already been
            // added to the container.
            switch (action) {
                case UP:
                    if (ScreenUtils.canShowAnimation(activity)) {
                        Handler handler = new Handler();
                        // Moves the view by -1.0 of its own height, that is, upward by its full
                        // height, and leaves x unchanged.
                        Animation animation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, -1.0f
                        );
                        animation.setDuration(slideDurationMs);
                        animation.setInterpolator(new AccelerateInterpolator(1.0f));
                        animation.setAnimationListener(new HideOnAnimationEnd(adView));
                        handler.postDelayed(new AnimationStarter(adView, animation), showDelayMs);
                    }
                    break;
                case DOWN:
                    if (ScreenUtils.canShowAnimation(activity)) {
                        Handler handler = new Handler();
                        // Same slide, but +1.0 moves the view downward by its full height.
                        Animation animation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 1.0f
                        );
                        animation.setDuration(slideDurationMs);
                        animation.setInterpolator(new AccelerateInterpolator(1.0f));
                        animation.setAnimationListener(new HideOnAnimationEnd(adView));
                        handler.postDelayed(new AnimationStarter(adView, animation), showDelayMs);
                        return true;
                    }
                    break;
                default:
                    break;
            }
            // Any added view counts as shown, even when no slide was scheduled because
            // canShowAnimation returned false or the action was neither UP nor DOWN.
            result = true;
        }
        return result;
    }

}
