/*
 * Scroll listener that, on each view-tree scroll change, reruns BlocksLayout.computeStickyY with
 * the values captured at construction: two layouts, a view, an offset, a Space and a
 * StickyShadowView.
 */
package it.subito.addetail.impl.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Space;

import app.detail.ExpandableContent;
import it.subito.addetail.impl.ui.sticky.StickyShadowView;

public final class StickyScrollListener implements ViewTreeObserver.OnScrollChangedListener {
	public final BlocksLayout blocksLayout;
	public final View view;
	public final float offset;
	public final BlocksLayout parentLayout;
	public final Space spacer;
	public final StickyShadowView shadowView;

	public StickyScrollListener(BlocksLayout blocksLayout, View view, float f, BlocksLayout blocksLayout2, Space space, StickyShadowView stickyShadowView) {
		this.blocksLayout = blocksLayout;
		this.view = view;
		this.offset = f;
		this.parentLayout = blocksLayout2;
		this.spacer = space;
		this.shadowView = stickyShadowView;
	}

	@Override
	public final void onScrollChanged() {
		// view is cast to ExpandableContent on each call, so it must implement that interface or
		// every scroll throws ClassCastException.
		BlocksLayout.computeStickyY(this.blocksLayout, (ExpandableContent) this.view, this.offset, this.parentLayout, this.spacer, this.shadowView);
	}
}
