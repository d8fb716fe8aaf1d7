/*
 * Immutable value type for an action with a label, a link and an integration name. It is built
 * through the builder or the create shortcut, and read or written as JSON through a Gson type
 * adapter. The Diff methods split comparison into identity, by integration name alone, and full
 * content, by all three fields.
 */
package com.oblera.domain.messaging.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.oblera.domain.messaging.ui.utils.Diff;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;
import com.oblera.domain.messaging.utils.ObjectsUtilsKt;

public abstract class IntegrationAction implements Diff<IntegrationAction> {
   public abstract String label();

   public abstract String hRef();

   public abstract String integrationName();

   public abstract IntegrationAction.Builder toBuilder();

   public static TypeAdapter<IntegrationAction> typeAdapter(Gson gson) {
      return new AutoValue_IntegrationAction.GsonTypeAdapter(gson);
   }

   public static Builder builder() {
      return new $AutoValue_IntegrationAction.Builder();
   }

   public static IntegrationAction create(String label, String hRef, String integrationName) {
      return builder().label(label).hRef(hRef).integrationName(integrationName).build();
   }

   /**
    * Two actions with the same integration name count as the same item even if their label or link
    * differ; areContentsTheSame then decides whether that item changed.
    */
   @Override
   public boolean areItemsTheSame(IntegrationAction item) {
      return MessagingExtensionsKt.isNotNull(item) && ObjectsUtilsKt.areEquals(item.integrationName(), this.integrationName());
   }

   @Override
   public boolean areContentsTheSame(IntegrationAction item) {
      return MessagingExtensionsKt.isNotNull(item) && ObjectsUtilsKt.areEquals(item.label(), this.label()) && ObjectsUtilsKt.areEquals(item.hRef(), this.hRef()) && ObjectsUtilsKt.areEquals(item.integrationName(), this.integrationName());
   }

   public abstract static class Builder {
      public abstract Builder label(String input);

      public abstract Builder hRef(String input);

      public abstract Builder integrationName(String input);

      public abstract IntegrationAction build();
   }
}
