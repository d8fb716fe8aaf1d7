/*
 * Maps a system message subtype to the drawable, style and color resource ids used to render it.
 * Every method checks that the subtype is not null, throwing otherwise, and then ignores its
 * value, so each subtype gets the same resources. Subclasses can override single methods to vary
 * the look per subtype.
 */
package com.oblera.domain.messaging.ui.utils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.oblera.domain.messaging.ui.R;

public class DefaultMessagingSystemMessageResourceProvider implements MessagingSystemMessageResourceProvider {

    /**
     * The subtype only passes the null check; whatever its value, the same background drawable is
     * returned.
     */
    @Override
    public int getLinearLayoutBackgroundDrawable(@NotNull String subType) {
        Intrinsics.checkParameterIsNotNull(subType, "subType");
        return R.drawable.mc_conversation_system_message_background;
    }

    @Override
    public int getHeaderStyle(@NotNull String subType) {
        Intrinsics.checkParameterIsNotNull(subType, "subType");
        return R.style.mcConversationSystemMessageHeader;
    }

    @Override
    public int getTextStyle(@NotNull String subType) {
        Intrinsics.checkParameterIsNotNull(subType, "subType");
        return R.style.mcConversationSystemMessageText;
    }

    @Override
    public int getSubTextStyle(@NotNull String subType) {
        Intrinsics.checkParameterIsNotNull(subType, "subType");
        return R.style.mcConversationSystemMessageSubText;
    }

    @Override
    public int getLinkBackgroundDrawable(@NotNull String subType) {
        Intrinsics.checkParameterIsNotNull(subType, "subType");
        return R.drawable.mc_conversation_system_message_link_background;
    }

    @Override
    public int getLinkStyle(@NotNull String subType) {
        Intrinsics.checkParameterIsNotNull(subType, "subType");
        return R.style.mcConversationSystemMessageLink;
    }

    @Override
    public int getImageColor(@NotNull String subType) {
        Intrinsics.checkParameterIsNotNull(subType, "subType");
        // Returns a color resource id, not a resolved color value, so the caller must resolve it
        // against a Context before applying it.
        return R.color.mc_system_message_image_color;
    }
}
