/*
 * Declares a single operation that opens the detail view for an item inside an AdDetailActivity.
 */
package app.addetail.animation;

import app.detail.IntentionItemBase;

import it.subito.addetail.impl.ui.AdDetailActivity;

import org.jetbrains.annotations.NotNull;

public interface AdDetailHandler {
    void open(@NotNull IntentionItemBase itemBase, @NotNull AdDetailActivity activity);
}
