package it.subito.addetail.impl.ui;

import android.view.ViewTreeObserver;

public final class BlocksLayoutMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final BlocksLayout layout;

	BlocksLayoutMeasureListener(BlocksLayout blocksLayout)
	{
		layout = blocksLayout;
	}

	@Override
	public final void onGlobalLayout()
	{
		// Wait until the layout has a real size, then stop listening
		if (!(layout.getMeasuredWidth() > 0) || !(layout.getMeasuredHeight() > 0)) return;

		// Removed before refreshing so the refresh runs once, even if it triggers another layout
		// pass.
		layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		BlocksLayout.onLayoutRefresh(layout);
	}
}
