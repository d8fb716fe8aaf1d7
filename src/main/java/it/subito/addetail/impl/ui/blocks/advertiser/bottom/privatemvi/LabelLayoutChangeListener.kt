package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import android.view.View

/** After each layout of a value label, lets the block pick the label's text by the tallest label's height. */
internal class LabelLayoutChangeListener(
    private val view: AdAdvertiserPrivateBottomViewImpl,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) =
        AdAdvertiserPrivateBottomViewImpl.updateLabelText(view, v)
}
