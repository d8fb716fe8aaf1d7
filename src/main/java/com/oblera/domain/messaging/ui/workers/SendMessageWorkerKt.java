/*
 * Holds the Data keys shared by SendMessageWorker and createData, and builds that worker's input.
 * Each key starts with the worker's fully qualified class name, so it stays apart from keys set by
 * other code. createData turns the model into JSON with Gson and stores it, along with the four
 * conversation fields, in one Data. The worker reads the same keys back, so changing a key here
 * changes both the writer and the reader.
 */
package com.oblera.domain.messaging.ui.workers;

import androidx.work.Data;

import com.google.gson.Gson;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class SendMessageWorkerKt {
  private static final String SEND_MESSAGE_WORKER_REQUEST = SendMessageWorker.class.getName() + ".SendMessageRequestModel";

  private static final String SEND_MESSAGE_WORKER_ITEM_TYPE_REQUEST = SendMessageWorker.class.getName() + ".itemType";

  /**
   * For example, this key is the worker's class name plus ".itemId", which gives
   * com.oblera.domain.messaging.ui.workers.SendMessageWorker.itemId.
   */
  private static final String SEND_MESSAGE_WORKER_ITEM_ID_REQUEST = SendMessageWorker.class.getName() + ".itemId";

  private static final String SEND_MESSAGE_WORKER_PARTNER_ID_REQUEST = SendMessageWorker.class.getName() + ".partnerId";

  private static final String SEND_MESSAGE_WORKER_CONVERSATION_ID_REQUEST = SendMessageWorker.class.getName() + ".conversationId";

  public static final String getSEND_MESSAGE_WORKER_REQUEST() {
    return SEND_MESSAGE_WORKER_REQUEST;
  }

  public static final String getSEND_MESSAGE_WORKER_ITEM_TYPE_REQUEST() {
    return SEND_MESSAGE_WORKER_ITEM_TYPE_REQUEST;
  }

  public static final String getSEND_MESSAGE_WORKER_ITEM_ID_REQUEST() {
    return SEND_MESSAGE_WORKER_ITEM_ID_REQUEST;
  }

  public static final String getSEND_MESSAGE_WORKER_PARTNER_ID_REQUEST() {
    return SEND_MESSAGE_WORKER_PARTNER_ID_REQUEST;
  }

  public static final String getSEND_MESSAGE_WORKER_CONVERSATION_ID_REQUEST() {
    return SEND_MESSAGE_WORKER_CONVERSATION_ID_REQUEST;
  }

  /**
   * The worker parses this JSON back with a TypeToken of SendMessageRequestModel, so both sides
   * must agree on the model's Gson shape.
   */
  public static final String toJson(SendMessageRequestModel $this$toJson, Gson gson) {
    String json = gson.toJson($this$toJson);
    return json;
  }

  /**
   * The model travels as one JSON string because Data only holds simple values such as strings and
   * primitives, not arbitrary objects.
   */
  public static final Data createData(SendMessageRequestModel sendMessageRequestModel, ConversationRequest conversationRequest, Gson gson) {
    Pair[] pairs = new Pair[]{TuplesKt.to(SEND_MESSAGE_WORKER_REQUEST, toJson(sendMessageRequestModel, gson)), TuplesKt.to(SEND_MESSAGE_WORKER_ITEM_ID_REQUEST, conversationRequest.getItemId()), TuplesKt.to(SEND_MESSAGE_WORKER_ITEM_TYPE_REQUEST, conversationRequest.getItemType()), TuplesKt.to(SEND_MESSAGE_WORKER_PARTNER_ID_REQUEST, conversationRequest.getPartnerId()), TuplesKt.to(SEND_MESSAGE_WORKER_CONVERSATION_ID_REQUEST, conversationRequest.getConversationId())};
    Data.Builder dataBuilder = new Data.Builder();

    // The five keys are distinct, so the order of puts does not matter. A repeated key would
    // overwrite the earlier value.
    for (Pair pair : pairs) {
      String key = (String) pair.getFirst();
      Object value = pair.getSecond();
      dataBuilder.put(key, value);
    }

    // Data.Builder.build throws if the serialized data exceeds WorkManager's size limit, and a
    // long message JSON counts toward that limit.
    Data data = dataBuilder.build();
    return data;
  }
}
