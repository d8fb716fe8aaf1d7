/*
 * Adapts ViewPager callbacks for the vertical photo carousel: scroll progress goes to the shared
 * CarouselScrollListener, with position and offset swapped into its argument order and the pixel
 * offset dropped, and each selected page is reported through PhotoCarouselView.notifyPhotoChanged.
 */
package it.subito.ad.ui.photo.carousel;

import androidx.viewpager.widget.ViewPager;

import it.subito.ad.ui.baseview.CarouselScrollListener;

public final class VerticalPhotoCarouselPageListener extends ViewPager.SimpleOnPageChangeListener
{
	final VerticalPhotoCarouselView view;

	final CarouselScrollListener scrollListener;

	VerticalPhotoCarouselPageListener(VerticalPhotoCarouselView verticalPhotoCarouselView,
									  CarouselScrollListener carouselScrollListener)
	{
		view = verticalPhotoCarouselView;
		scrollListener = carouselScrollListener;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		scrollListener.onPageScrolled(positionOffset, position);
	}

	@Override
	public final void onPageSelected(int position)
	{
		PhotoCarouselView.notifyPhotoChanged(view, position);
	}
}
