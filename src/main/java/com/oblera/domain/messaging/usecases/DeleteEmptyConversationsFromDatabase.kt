/*
 * Deletes stored conversations whose initializedStatus is 2. The loaded list is streamed one
 * conversation at a time, and each match is converted into a request. Every emitted request is
 * passed to the delete DAO as a side effect. The whole chain is started through the
 * ObservableExecutor, and its Disposable is returned.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.action.ObservableExecutor
import com.oblera.domain.messaging.actions.LoadConversationListFromDatabase
import com.oblera.domain.messaging.database.dao.conversation.DeleteConversationDAO
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class DeleteEmptyConversationsFromDatabase(
    private val observableExecutor: ObservableExecutor,
    private val loadConversationListFromDatabase: LoadConversationListFromDatabase,
    private val deleteConversationDAO: DeleteConversationDAO,
    private val conversationRequestFromConversationModel: ConversationRequestFromConversationModel
) {

    fun execute(): Disposable {
        return observableExecutor.execute(ObservableExecutor.paramBuilder(
            loadConversationListFromDatabase.executeSingle()
                .filter { it.isPresent }
                .map { it.orNull ?: emptyList() }
                .flatMapObservable {
                    Observable.fromIterable(it)
                        .filter { conv ->
                            conv.initializedStatus == 2
                        }
                        .flatMap { conv ->
                            conversationRequestFromConversationModel.execute(conv)
                                .doOnNext {
                                    // The delete runs once for each request the conversion emits.
                                    deleteConversationDAO.execute(it)
                                }
                        }
                }
        ))
    }
}
