/*
 * Routes every touch on the attached view into BlocksLayout.dispatchTouch for the given layout and
 * returns its result as the consumed flag.
 */
package it.subito.addetail.impl.ui;

import android.view.MotionEvent;
import android.view.View;

public final class BlocksLayoutTouchListener implements View.OnTouchListener
{
	public final BlocksLayout blocksLayout;

	public BlocksLayoutTouchListener(BlocksLayout blocksLayout)
	{
		this.blocksLayout = blocksLayout;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		return BlocksLayout.dispatchTouch(blocksLayout, motionEvent);
	}
}
