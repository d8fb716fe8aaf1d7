/*
 * Callback invoked with the Context and URL of a tapped system message link.
 */
package com.oblera.domain.messaging.ui.utils;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface MessagingSystemMessageLinkProvider {
    void onLinkClicked(@NotNull Context context, @NotNull String linkURL);
}
