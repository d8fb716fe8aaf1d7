/*
 * Routes a click by kind: 0 sends a name click for a feedback participant with a conversation ID,
 * and any other value passes the payload Ad to the ad-click function taken from a
 * FavoriteDeletedAdapter.
 */
package app.ui.listeners3;

import android.view.View;

import com.fenlelia.trust.feedback.output.shared.ui.FeedbackParticipantView;

import ads2.Ad;
import app.ui.bindings2.DispatchFunction;

import it.subito.calredor.impl.FavoriteDeletedAdapter;

import kotlin.jvm.functions.Function1;

public final class FavoritesClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public FavoritesClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                FeedbackParticipantView participantView = (FeedbackParticipantView) target;
                String conversationId = (String) payload;
                FeedbackParticipantView.dispatchNameClick(participantView, conversationId);
                break;
            default:
                // The function is read when the click happens, so the adapter's current callback
                // is used; the cast to DispatchFunction fails for any other Function1.
                Function1 adapter = FavoriteDeletedAdapter.getOnAdClick((FavoriteDeletedAdapter) target);
                Ad ad = (Ad) payload;
                ((DispatchFunction) adapter).invoke(ad);
        }
    }
}
