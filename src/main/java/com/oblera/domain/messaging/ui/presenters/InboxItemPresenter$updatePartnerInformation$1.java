package com.oblera.domain.messaging.ui.presenters;

import kotlin.Metadata;

import com.oblera.domain.messaging.base.Action;
import com.oblera.domain.messaging.base.Consumer;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.PartnerModel;


@Metadata(mv = {1, 1, 15}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u001a\u0010\u0002\u001a\u0016\u0012\u0004\u0012\u00020\u0004 \u0005*\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0006", d2 = {"<anonymous>", "", "optional", "Lcom/oblera/domain/messaging/base/Optional;", "Lcom/oblera/domain/messaging/database/model/PartnerModel;", "kotlin.jvm.PlatformType", "accept"})
final class InboxItemPresenter$updatePartnerInformation$1<T> implements io.reactivex.functions.Consumer<Optional<PartnerModel>> {
    final InboxItemPresenter presenter;

    @Override
    public final void accept(Optional<PartnerModel> optional) {
        optional.consumeIf((Consumer) new InboxItemPresenter$updatePartnerInformation$1$1<>(this), (Action) new InboxItemPresenter$updatePartnerInformation$1$2(this));
    }

    InboxItemPresenter$updatePartnerInformation$1(InboxItemPresenter $outer) {
        this.presenter = $outer;
    }
}
