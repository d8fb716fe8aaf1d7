/*
 * Routes one click to one of three static handlers, with target and payload cast to the types that
 * kind implies; the casts happen in onClick, so a wrong pairing fails with ClassCastException only
 * when the view is clicked.
 */
package app.ui.listeners3;

import android.view.View;

import com.fenlelia.trust.feedback.output.shared.ui.FeedbackParticipantView;

import io.didomi.sdk.D2_2;
import io.didomi.sdk.E6_2;
import io.didomi.sdk.k8_2;

/**
 * Click listener that forwards the click to the handler selected by {@code kind}.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchingClickListener(int kind, Object target, Object payload) {
       this.kind = kind;
       this.target = target;
       this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        // kind 0 needs a FeedbackParticipantView and a String; 1 needs D2_2 and E6_2; any other
        // value falls to D2_2 and k8_2. Only case 1 and the default also pass the clicked view on.
        switch (kind) {
            case 0:
                FeedbackParticipantView participantView = (FeedbackParticipantView) target;
                String conversationId = (String) payload;
                FeedbackParticipantView.dispatchProfileClick(participantView, conversationId);
                break;
            case 1:
                D2_2 presenter = (D2_2) target;
                E6_2 interstitialNotification = (E6_2) payload;
                E6_2.D1(presenter, interstitialNotification, view);
                break;
            default:
                D2_2 presenter_ = (D2_2) target;
                k8_2 firstPartyNotification = (k8_2) payload;
                k8_2.D1(presenter_, firstPartyNotification, view);
        }
    }
}
