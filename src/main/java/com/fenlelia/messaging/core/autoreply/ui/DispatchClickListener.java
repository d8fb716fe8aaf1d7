/*
 * Routes a view click to one of five handlers chosen by the action code fixed at construction,
 * passing the stored target and, in most branches, the clicked view. Codes 0 to 3 pick fixed
 * handlers and any other value runs the default branch. The target must have the type that branch
 * casts to, or the click throws ClassCastException.
 */
package com.fenlelia.messaging.core.autoreply.ui;

import android.view.View;

import com.fenlelia.messaging.core.conversation.ui.renderers.ImageOutMessageRenderer;

import io.didomi.sdk.Q_2;

import it.subito.addetail.impl.ui.AdDetailActivity;
import it.subito.adin.legacy.impl.widget.solranor.ItemTypeMultiSelect;

/* Shared click listener: {@code action} selects the handler run for {@code target}. */
public final class DispatchClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DispatchClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                AutoReplyConfigurationBottomSheetDialog.onConfirmClick((AutoReplyConfigurationBottomSheetDialog) obj, view);
                return;
            case 1:
                ImageOutMessageRenderer.access$handleTrashClick((ImageOutMessageRenderer) obj, view);
                return;
            case 2:
                Q_2.k((Q_2) obj, view);
                return;
            case 3:
                int stable = AdDetailActivity.$stable;
                ((AdDetailActivity) obj).onBackPressed();
                return;
            default:
                ItemTypeMultiSelect.onSelectClick((ItemTypeMultiSelect) obj);
                return;
        }
    }
}
