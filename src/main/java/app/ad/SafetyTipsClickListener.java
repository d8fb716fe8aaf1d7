/*
 * Runs one of two click actions chosen by type. Type 0 opens the safety-tip URL for the Ad held in
 * second, on the AdSafetyTipsView held in first. Any other value hands second, as an
 * AutocompleteTownItem, to the DialogResultHandler in first.
 */
package app.ad;

import android.view.View;

import ads2.Ad;

import autocomplete.model.AutocompleteTownItem;

import it.subito.addetail.impl.ui.blocks.safetytips.AdSafetyTipsView;
import it.subito.zalroren.impl.adname.DialogResultHandler;

public final class SafetyTipsClickListener implements View.OnClickListener {
    // Selects which click action runs
    public final int type;
    public final Object first;
    public final Object second;

    public SafetyTipsClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Ad ad = (Ad) this.second;
                AdSafetyTipsView.openSafetyTipUrl((AdSafetyTipsView) this.first, ad);
                return;
            }
            // Covers every type except 0. A null handler makes the click a no-op, and first and
            // second must hold the cast types or the click throws ClassCastException.
            default: {
                DialogResultHandler handler = (DialogResultHandler) this.first;
                if (handler != null) {
                    handler.invoke((AutocompleteTownItem) this.second);
                }
                return;
            }
        }
    }
}
