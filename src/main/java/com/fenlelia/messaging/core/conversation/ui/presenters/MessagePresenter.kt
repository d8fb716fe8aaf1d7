/*
 * Base for presenters that render one kind of Message into a MessagePresenterUi and react to its
 * clicks, running in the given coroutine context. MessagePresenterUi gives every view method a
 * no-op or false default, so each view overrides only what its message type shows.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.view.View
import androidx.annotation.StringRes
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import kotlin.coroutines.CoroutineContext

abstract class MessagePresenter<M : Message, T : MessagePresenter.MessagePresenterUi>(
    coroutineContext: CoroutineContext
) : CoroutineScopePresenter(coroutineContext) {

    abstract fun onContentClick()
    abstract fun onContentLongClick(anchorView: View)
    abstract fun onAvatarClick()
    abstract fun onTrashClick()

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onAttachmentClick(index: Int) = Unit

    abstract fun render(message: M)

    interface MessagePresenterUi {
        fun hideErrorView() = Unit
        fun showErrorView() = Unit
        fun removeStatus() = Unit

        // Delegates to the two-argument form with showInbox false, so a view that overrides only
        // that form also receives these calls.
        fun showMessageStatus(@StringRes messageStatus: Int) = showMessageStatus(messageStatus, false)

        fun showMessageStatus(@StringRes messageStatus: Int, showInbox: Boolean) = Unit
        fun showAvatar(anchorView: Boolean) = Unit
        fun setAvatarUrl(photoUrl: String?) = Unit
        fun showMessage(text: String) = Unit
        fun toggleMessageDate(show: Boolean) = Unit
        fun toggleMessageStatus(show: Boolean) = Unit
        fun assignTimeToView(publishedText: String) = Unit
        fun isMessageDateVisible(): Boolean = false
    }
}
