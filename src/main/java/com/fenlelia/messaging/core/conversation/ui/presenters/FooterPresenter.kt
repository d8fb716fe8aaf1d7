/*
 * Shows or hides the partner's avatar in the conversation footer. When avatars are turned on, it
 * loads the partner from the database and passes the picture URL to the view.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.conversation.ui.model.ConversationFooterModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Mockable
open class FooterPresenter(
    coroutineContext: CoroutineContext,
    private val isAvatarActive: Boolean,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val ui: Ui
) : CoroutineScopePresenter(coroutineContext) {
    /**
     * Visibility is set first on every call. Each call with avatars turned on starts a new load
     * coroutine.
     */
    open fun render(model: ConversationFooterModel) {
        ui.displayAvatar(isAvatarActive)
        if (isAvatarActive) {
            launch {
                // Takes only the first value of the partner flow, so later changes to the partner
                // do not update the avatar.
                val partner = loadPartnerFromDatabase.execute(model.request).first()
                // A missing partner or a missing picture passes a null URL to the view.
                ui.setAvatarUrl(partner?.profilePictureUrl)
            }
        }
    }

    interface Ui {
        fun displayAvatar(visibility: Boolean)

        fun setAvatarUrl(url: String?)
    }
}
