/*
 * Inflates the pull-to-refresh header layout into this FrameLayout and switches its label, arrow
 * and progress bar between four visual states. The caller drives the state through showPullState,
 * showReleaseState, showRefreshingState and showResetState. Release and reset play opposite 150 ms
 * half-turn rotations of the arrow, so a release followed by a reset leaves it upright again.
 * Label setters only change the stored text, which appears on the next state call that uses it.
 */
package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {

	private final Animation flipAnimation;
	private final Animation resetAnimation;

	private final ProgressBar progressBar;
	private final TextView labelView;
	private final ImageView arrowImage;

	private String pullLabel;
	private String refreshingLabel;
	private String releaseLabel;

	public PullToRefreshHeader(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
		super(context);
	
	    LayoutInflater inflater = LayoutInflater.from(context);
	    // Inflating with this as root attaches the layout to the header and returns this, so the
	    // lookups below search the inflated children.
	    ViewGroup headerView = (ViewGroup) inflater.inflate(R.layout.pull_to_refresh_header, this);
	    
	    labelView = (TextView)headerView.findViewById(R.id.pull_to_refresh_text);
		arrowImage = (ImageView)headerView.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar)headerView.findViewById(R.id.pull_to_refresh_progress);
	
		final LinearInterpolator interpolator = new LinearInterpolator();
		
		// Turns the arrow from 0 to -180 degrees about its own centre (0.5 of its width and
		// height).
		flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(interpolator);
		flipAnimation.setDuration(150);
		// Fill-after keeps the arrow flipped once the animation ends, instead of snapping back to
		// 0 degrees.
		flipAnimation.setFillAfter(true);
	
		resetAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		resetAnimation.setInterpolator(interpolator);
		resetAnimation.setDuration(150);
		resetAnimation.setFillAfter(true);
	
		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;
		
		// Mode 2 gets the up arrow; every other value, including unknown ones, gets the down
		// arrow.
		switch (mode) {
			case 2: // pull-up mode uses the up arrow
				arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
				break;
			default:
				arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
				break;
		}
	}
		
	
	/**
	 * Shows the arrow and hides the progress bar, undoing showRefreshingState; any arrow rotation
	 * is left as it is.
	 */
	public void showPullState() {
		labelView.setText(pullLabel);
		arrowImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	public void showReleaseState() {
		labelView.setText(releaseLabel);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(flipAnimation);
	}

	/**
	 * Clears the rotation and hides the arrow as INVISIBLE, so it keeps its space while the
	 * spinner shows.
	 */
	public void showRefreshingState() {
		labelView.setText(refreshingLabel);
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Rotates from -180 back to 0, starting where flipAnimation ends, and restores the pull label.
	 */
	public void showResetState() {
		labelView.setText(pullLabel);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(resetAnimation);
	}



	/**
	 * Takes effect only at the next showPullState or showResetState, since the label is not
	 * redrawn here.
	 */
	public void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}


	public void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}


	public void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}


	public void setTextColor(int color) {
		labelView.setTextColor(color);
	}
}
