/*
 * Forwards a tap on the big carousel's photo to the carousel's parent view: the parent gets a
 * click, and when its background is a RippleDrawable that drawable is put into the pressed and
 * enabled state so the touch feedback shows.
 */
package it.subito.ad.ui.baseview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import it.subito.ad.ui.photo.carousel.PhotoCarouselView;

public final class CarouselClickListener implements PhotoCarouselView.PhotoTapTarget
{
	final AdCellMainBigCarouselView carousel;

	CarouselClickListener(AdCellMainBigCarouselView view)
	{
		carousel = view;
	}

	@Override
	public final void onCarouselClick()
	{
		final RippleDrawable rippleDrawable;
		final View view = carousel.getParentView();
		// Without a parent view there is nothing to click, so the tap is dropped.
		if (view == null) return;

		view.performClick();
		Drawable background = view.getBackground();
		if (background instanceof RippleDrawable) {
			rippleDrawable = (RippleDrawable) background;
		} else {
			rippleDrawable = null;
		}
		if (rippleDrawable == null) return;

		// Show the pressed ripple on the parent view
		rippleDrawable.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
	}
}
