/*
 * Takes an optional partner model and, when it holds a value, sets that partner's profile picture
 * URL as the avatar on the presenter's UI; an empty optional leaves the avatar as it is.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.base.Consumer
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.PartnerModel

internal class RequestPartnerUpdatesConsumer(
    private val presenter: MessageWithFilePresenter

) : Function1<Optional<PartnerModel>, Unit> {

    override operator fun invoke(partnerOptional: Optional<PartnerModel>) {
        partnerOptional.ifPresent(Consumer { partnerModel ->
            presenter.ui.setAvatarUrl(partnerModel.profilePictureUrl)
        })
    }
}
