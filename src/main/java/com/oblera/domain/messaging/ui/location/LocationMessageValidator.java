package com.oblera.domain.messaging.ui.location;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.oblera.domain.messaging.model.message.Message;
import com.oblera.domain.messaging.ui.actions.LatLngUtil;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\t", d2 = {"Lcom/oblera/domain/messaging/ui/location/LocationMessageValidator;", "", "latLngUtil", "Lcom/oblera/domain/messaging/ui/actions/LatLngUtil;", "(Lcom/oblera/domain/messaging/ui/actions/LatLngUtil;)V", "isValid", "", "message", "Lcom/oblera/domain/messaging/model/message/Message;", "messagingui_release"})
public final class LocationMessageValidator {
   private final LatLngUtil latLngUtil;

   public LocationMessageValidator(LatLngUtil latLngUtil) {
      Intrinsics.checkParameterIsNotNull(latLngUtil, "latLngUtil");
      this.latLngUtil = latLngUtil;
   }

   public final boolean isValid(Message message) {
      Intrinsics.checkParameterIsNotNull(message, "message");
      return Intrinsics.areEqual((Object)message.getType(), (Object)"LOCATION") && MessagingExtensionsKt.isNotNull(this.latLngUtil.extractGoogleMapsLatLng(message)) && MessagingExtensionsKt.isNotNull(message.getTypeAttributes() != null?(String)message.getTypeAttributes().get("name"):null) && MessagingExtensionsKt.isNotNull(message.getTypeAttributes() != null?(String)message.getTypeAttributes().get("address"):null);
   }
}
