package com.oblera.domain.messaging.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Metadata;

@Retention(value = RetentionPolicy.SOURCE)
@Metadata(
   mv = {1, 1, 15},
   d1 = {"\u0000\n\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\u0000\b\u0087\u0002\u0018\u00002\u00020\u0001B\u0000¨\u0006\u0002"},
   d2 = {"Lcom/oblera/domain/messaging/model/InitializedStatus;", "", "messagingagent_release"}
)
public @interface InitializedStatus {
}
