/*
 * Draws the profile header's stats column from one view state. The presence and reply-time rows
 * are optional, the solve-rel and online-ads counters always appear with their labels, and a deals
 * counter with a clickable label appears when enabled. The column skips itself when Compose
 * reports that nothing changed.
 */
package it.subito.userprofile.impl.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import it.subito.userprofile.impl.OnlineStatus;
import it.subito.userprofile.impl.UserProfileViewState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import trust.status.ProfileUiState;

final class StatsColumnContent implements Function2 {
    final UserProfileViewState state;
    final Function0<Unit> onDealsClick;

    StatsColumnContent(UserProfileViewState userProfileViewState, Function0<Unit> function0) {
        this.state = userProfileViewState;
        this.onDealsClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The whole body is skipped when the low two bits equal 2 and the composer permits
        // skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1328092130, intValue, -1, "it.subito.userprofile.impl.ui.StatsColumn.<anonymous> (UserProfileHeader.kt:130)");
            }
            // Each optional row sits in its own replace group with a fixed key, so the slots that
            // follow keep their positions whether or not the row is drawn.
            composer.startReplaceGroup(255701629);
            // Presence is drawn only for OnlineStatusEnabled; any other status draws nothing in
            // this group.
            if (this.state.getPresence() instanceof OnlineStatus.OnlineStatusEnabled) {
                UserProfileHeaderKt.PresenceIconDefault((OnlineStatus.OnlineStatusEnabled) this.state.getPresence(), composer);
                UserProfileHeaderKt.PresenceTextDefault((OnlineStatus.OnlineStatusEnabled) this.state.getPresence(), composer);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(255707419);
            // Reply time is drawn only when the state is a ProfileErrorState, whose getValue
            // supplies the text.
            if (this.state.getReplyTime() instanceof ProfileUiState.ProfileErrorState) {
                UserProfileHeaderKt.ReplyTimeIconDefault(composer);
                UserProfileHeaderKt.ReplyTimeTextDefault(composer, ((ProfileUiState.ProfileErrorState) this.state.getReplyTime()).getValue());
            }
            composer.endReplaceGroup();
            // These four are always drawn, and each label receives the same count as its counter.
            UserProfileHeaderKt.SolveRelCounterDefault(composer, this.state.getSolveRelCounter());
            UserProfileHeaderKt.SolveRelLabelDefault(composer, this.state.getSolveRelCounter());
            UserProfileHeaderKt.OnlineAdsCounterDefault(composer, this.state.getOnlineAdsCounter());
            UserProfileHeaderKt.OnlineAdsLabelDefault(composer, this.state.getOnlineAdsCounter());
            // The deals row has no replace group of its own, and onDealsClick reaches only the
            // label.
            if (this.state.isDealsCounterEnabled()) {
                UserProfileHeaderKt.DealsCounterDefault(composer, this.state.getDealsCounter());
                int dealsCounter = this.state.getDealsCounter();
                UserProfileHeaderKt.DealsLabelDefault(this.onDealsClick, composer, dealsCounter);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
