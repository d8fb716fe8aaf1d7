/*
 * Dispatches a view click by kind: kind 0 resumes a complaint on the AdComplaintView with the
 * stored Ad, and any other kind passes target, payload and the clicked view to f9_2.g.
 */
package app.clicks;

import android.view.View;

import ads2.Ad;

import io.didomi.sdk.U8_2;
import io.didomi.sdk.Y8_2;
import io.didomi.sdk.f9_2;

import it.subito.complaint.impl.presentation.block.AdComplaintView;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * target and payload are cast in onClick, so their runtime types must match the chosen kind.
     */
    public ClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AdComplaintView.resumeComplaint((AdComplaintView) target, (Ad) payload);
                return;
            default:
                f9_2.g((Y8_2.a_2) target, (U8_2.c) payload, view);
                return;
        }
    }
}
