/*
 * A WorkManager RxWorker that rebuilds a pending message send from its input Data and hands it to
 * SendMessageRequest. createWork reads four conversation fields and a JSON form of
 * SendMessageRequestModel, using the keys from SendMessageWorkerKt, which also builds the matching
 * Data. It parses the JSON with Gson and runs the send on the io scheduler. When the JSON is
 * absent or parses to null, the work finishes at once as a success with nothing sent.
 */
package com.oblera.domain.messaging.ui.workers;

import android.content.Context;
import android.content.res.Resources;

import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.R;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

public final class SendMessageWorker extends RxWorker {

    private final SendMessageRequest sendMessageRequest;
    private final Gson gson;
    /**
     * Resolved once in the constructor. It is null when the context has no Resources, and it is
     * passed to execute as it is.
     */
    private final String messageFailedString;

    /**
     * Takes its collaborators directly, so a caller can supply its own SendMessageRequest and
     * Gson.
     */
    public SendMessageWorker(Context appContext,
                             WorkerParameters workerParams,
                             SendMessageRequest sendMessageRequest,
                             Gson gson) {
        super(appContext, workerParams);
        this.sendMessageRequest = sendMessageRequest;
        this.gson = gson;
        Resources resources = appContext.getResources();
        messageFailedString = resources != null
                ? resources.getString(R.string.mc_notification_failed_message)
                : null;
    }

    /**
     * Has the (Context, WorkerParameters) signature that WorkManager's default factory calls. It
     * builds its own SendMessageRequest and takes Gson from the MessagingUI object locator.
     */
    public SendMessageWorker(Context appContext,
                             WorkerParameters workerParams) {
        this(appContext, workerParams,
                new SendMessageRequest(appContext),
                MessagingUI.INSTANCE.getObjectLocator().provideGson());

    }

    @Override
    public Single<Result> createWork() {
        // Data.getString returns null for a missing key, so any of these four fields may reach
        // ConversationRequest as null.
        String itemId = getInputData().getString(SendMessageWorkerKt.getSEND_MESSAGE_WORKER_ITEM_ID_REQUEST());
        String itemType = getInputData().getString(SendMessageWorkerKt.getSEND_MESSAGE_WORKER_ITEM_TYPE_REQUEST());
        String partnerId = getInputData().getString(SendMessageWorkerKt.getSEND_MESSAGE_WORKER_PARTNER_ID_REQUEST());
        String conversationId = getInputData().getString(SendMessageWorkerKt.getSEND_MESSAGE_WORKER_CONVERSATION_ID_REQUEST());

        // build the conversation request from the input data
        ConversationRequest request = new ConversationRequest(conversationId, partnerId, itemType, itemId);
        String requestJson = getInputData().getString(SendMessageWorkerKt.getSEND_MESSAGE_WORKER_REQUEST());
        if(requestJson != null) {
            // The TypeToken gives Gson the target type. A JSON value of null makes fromJson return
            // null, which the next check sends to the fallback success.
            Type type = new TypeToken<SendMessageRequestModel>(){}.getType();
            SendMessageRequestModel sendMessageRequestModel = gson.fromJson(requestJson, type);
            // Whatever value execute emits is mapped to success. Errors from the Single pass
            // through unmapped.
            if(sendMessageRequestModel != null) {
                // execute send message
                return sendMessageRequest
                        .execute(sendMessageRequestModel,
                                request,
                                Schedulers.io(),
                                Schedulers.io(),
                                messageFailedString)
                        .map(it -> Result.success());
            }
        }

        // nothing to send: report the work as successful
        return Single.just(Result.success());
    }
}
