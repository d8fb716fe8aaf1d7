/*
 * Relays paging from the big carousel: scroll offsets go to its photo indicator, and each page
 * change updates the carousel position, then reports the swipe with a side to the listing sink
 * when one is set.
 */
package it.subito.ad.ui.baseview;

public final class CarouselScrollListener
{
	final AdCellMainBigCarouselView carousel;

	/**
	 * Page from the previous onPageChanged call, 0 before the first; a new page equal to or above
	 * it counts as LEFT, e.g. 2 after 1.
	 */
	private int lastPosition;

	CarouselScrollListener(AdCellMainBigCarouselView view)
	{
		carousel = view;
	}

	public final void onPageScrolled(float positionOffset, int position)
	{
		carousel.getPhotoIndicator().onPageScrolled(positionOffset, position);
	}

	public final void onPageChanged(int position, int count)
	{
		CarouselView.CarouselHelper.updateCarouselPosition(carousel, position, count);

		// Moving to a lower position means the swipe went right
		CarouselView.Sides.Side side = (position < lastPosition)
			? CarouselView.Sides.Side.RIGHT
			: CarouselView.Sides.Side.LEFT;
		CarouselView.Sides listingSink = carousel.getListingSink();
		if (listingSink != null) {
			listingSink.onSwipe(position, count, side);
		}

		lastPosition = position;
	}
}
