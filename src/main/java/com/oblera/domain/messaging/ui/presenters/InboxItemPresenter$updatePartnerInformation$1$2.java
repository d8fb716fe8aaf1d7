package com.oblera.domain.messaging.ui.presenters;

import kotlin.Metadata;

import com.oblera.domain.messaging.base.Action;

@Metadata(mv = {1, 1, 15}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "run"})
final class InboxItemPresenter$updatePartnerInformation$1$2 implements Action {
    final InboxItemPresenter$updatePartnerInformation$1 parent;

    @Override
    public final void run() {
        this.parent.presenter.getUi().showPlaceHolderAvatar();
    }

    InboxItemPresenter$updatePartnerInformation$1$2(InboxItemPresenter$updatePartnerInformation$1 $outer) {
        this.parent = $outer;
    }
}
