package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.View
import com.fenlelia.messaging.core.common.ui.base.Presenter
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.conversation.data.model.message.Message

abstract class ViewHolderWithPresenter<T : Message, P : Presenter>(itemView: View) :
    RendererViewHolder<T>(itemView) {
    /**
     * Only subclasses can assign it. Reading it before assignment throws.
     */
    lateinit var messagePresenter: P
        protected set
    /**
     * Lets callers check whether messagePresenter is set without triggering the exception.
     */
    val isMessagePresenterInitialized get() = ::messagePresenter.isInitialized
}
