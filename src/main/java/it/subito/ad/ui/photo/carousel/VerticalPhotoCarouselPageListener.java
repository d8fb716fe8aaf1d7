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
	public final void onPageScrolled(int i, float f, int i2)
	{
		// ViewPager passes (position, offset, pixels), the scroll listener takes (offset,
		// position), and the pixel offset is dropped.
		scrollListener.onPageScrolled(f, i);
	}

	@Override
	public final void onPageSelected(int i)
	{
		PhotoCarouselView.notifyPhotoChanged(view, i);
	}
}
