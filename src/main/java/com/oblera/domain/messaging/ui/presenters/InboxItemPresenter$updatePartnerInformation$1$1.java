package com.oblera.domain.messaging.ui.presenters;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.oblera.domain.messaging.base.Consumer;
import com.oblera.domain.messaging.database.model.PartnerModel;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "partner", "Lcom/oblera/domain/messaging/database/model/PartnerModel;", "accept"})
final class InboxItemPresenter$updatePartnerInformation$1$1<T> implements Consumer<PartnerModel> {
    final InboxItemPresenter$updatePartnerInformation$1 parent;

    @Override
    public final void accept(PartnerModel partner) {
        Intrinsics.checkParameterIsNotNull(partner, "partner");
        this.parent.presenter.getUi().setPartnerName(partner.getName());
        this.parent.presenter.updateIntegrationImage(partner);
        String pictureUrl = partner.getProfilePictureUrl();
        if (pictureUrl == null || pictureUrl.length() == 0) {
            this.parent.presenter.getUi().showPlaceHolderAvatar();
            return;
        }
        InboxItemPresenter.Ui ui = this.parent.presenter.getUi();
        String profilePictureUrl = partner.getProfilePictureUrl();
        if (profilePictureUrl == null) {
            Intrinsics.throwNpe();
        }
        ui.showRemoteProfileImage(profilePictureUrl);
    }

    InboxItemPresenter$updatePartnerInformation$1$1(InboxItemPresenter$updatePartnerInformation$1 $outer) {
        this.parent = $outer;
    }
}
