/*
 * Replays UserProfileHeaderKt.updateReplyTimeIcon with the captured modifier and mask, and returns
 * its result.
 */
package it.subito.userprofile.impl.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ProfileFourthBlock implements Function2 {
    public final int changedFlags;
    public final Modifier modifier;

    public ProfileFourthBlock(Modifier modifier, int changedFlags) {
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Unlike its sibling blocks it holds no default mask, and the changed mask is passed on as
        // stored.
        return UserProfileHeaderKt.updateReplyTimeIcon(modifier, composer, changedFlags);
    }
}
