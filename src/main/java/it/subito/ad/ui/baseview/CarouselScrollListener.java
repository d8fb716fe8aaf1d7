package it.subito.ad.ui.baseview;

public final class CarouselScrollListener
{
	final AdCellMainBigCarouselView carousel;

	private int lastPosition;

	CarouselScrollListener(AdCellMainBigCarouselView view)
	{
		carousel = view;
	}

	public final void onPageScrolled(float f, int i)
	{
		carousel.getPhotoIndicator().onPageScrolled(f, i);
	}

	/**
	 * Direction is judged against the page left last time, so lastPosition must only change after
	 * onSwipe.
	 */
	public final void onPageChanged(int i, int i2)
	{
		CarouselView.CarouselHelper.updateCarouselPosition(carousel, i, i2);

		// Moving to a lower position means the swipe went right
		CarouselView.Sides.Side side = (i < lastPosition)
			? CarouselView.Sides.Side.RIGHT
			: CarouselView.Sides.Side.LEFT;
		CarouselView.Sides listingSink = carousel.getListingSink();
		if (listingSink != null) {
			listingSink.onSwipe(i, i2, side);
		}

		// Stored last so the side uses the previous page. It starts at 0, so the first change
		// reports LEFT.
		lastPosition = i;
	}
}
