package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.repositories.mapper.IntegrationMapper;
import com.oblera.domain.messaging.repositories.model.api.ConfigurationApiResult;
import com.oblera.domain.messaging.repositories.model.api.ImageServiceConfiguration;
import com.oblera.domain.messaging.repositories.model.api.IntegrationApiResult;
import com.oblera.domain.messaging.repositories.model.api.MimeTypeApiResult;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\u0000 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0017\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007¢\u0006\u0002\u0010\bJ\u0010\u0010\t\u001a\u00020\u00032\u0006\u0010\n\u001a\u00020\u0002H\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004¢\u0006\u0002\n\u0000R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004¢\u0006\u0002\n\u0000¨\u0006\u000b"},
   d2 = {"Lcom/oblera/domain/messaging/model/ConfigurationMapper;", "Lio/reactivex/functions/Function;", "Lcom/oblera/domain/messaging/repositories/model/api/ConfigurationApiResult;", "Lcom/oblera/domain/messaging/model/Configuration;", "integrationMapper", "Lcom/oblera/domain/messaging/repositories/mapper/IntegrationMapper;", "timeProvider", "Lcom/oblera/domain/messaging/base/time/TimeProvider;", "(Lcom/oblera/domain/messaging/repositories/mapper/IntegrationMapper;Lcom/oblera/domain/messaging/base/time/TimeProvider;)V", "apply", "configurationApiResult", "messagingagent_release"}
)
public final class ConfigurationMapper implements Function<ConfigurationApiResult, Configuration> {
   private final IntegrationMapper integrationMapper;
   private final TimeProvider timeProvider;

   public Configuration apply(ConfigurationApiResult configurationApiResult) {
      Intrinsics.checkParameterIsNotNull(configurationApiResult, "configurationApiResult");
      ArrayList<String> mimeTypes = new ArrayList<>();
      ArrayList<String> integrationsModels = new ArrayList<>();
      ArrayList<Integration> models = new ArrayList<>();
      ImageServiceConfiguration imageServiceConfiguration = configurationApiResult.getImageServiceConfiguration();
      if (imageServiceConfiguration != null) {
         List<MimeTypeApiResult> imagesModels = imageServiceConfiguration.getImages();
         if (imagesModels != null) {
            for (MimeTypeApiResult it : imagesModels) {
               if (it != null) {
                  String mimeType = it.getMimeType();
                  if (mimeType != null) {
                     mimeTypes.add(mimeType);
                  }
               }
            }
         }

         // Document mime types go into the same list as image mime types
         List<MimeTypeApiResult> documentsModels = imageServiceConfiguration.getDocuments();
         if (documentsModels != null) {
            for (MimeTypeApiResult it : documentsModels) {
               if (it != null) {
                  String mimeType = it.getMimeType();
                  if (mimeType != null) {
                     mimeTypes.add(mimeType);
                  }
               }
            }
         }
      }

      List<IntegrationApiResult> integrationApiResultList = configurationApiResult.getIntegrationApiResultList();
      if (integrationApiResultList != null) {
         Intrinsics.checkExpressionValueIsNotNull(integrationApiResultList, "list");
         for (IntegrationApiResult it : integrationApiResultList) {
            if (it != null) {
               models.add(this.integrationMapper.apply(it));
            }
         }
      }

      ImageServiceConfiguration imageConfiguration = configurationApiResult.getImageServiceConfiguration();
      List<MimeTypeApiResult> images;
      boolean isImageSupported;
      if (imageConfiguration != null && (images = imageConfiguration.getImages()) != null) {
         isImageSupported = MessagingExtensionsKt.isNotNull(images);
      } else {
         isImageSupported = false;
      }

      ImageServiceConfiguration documentConfiguration = configurationApiResult.getImageServiceConfiguration();
      List<MimeTypeApiResult> documents;
      boolean isDocumentSupported;
      if (documentConfiguration != null && (documents = documentConfiguration.getDocuments()) != null) {
         isDocumentSupported = MessagingExtensionsKt.isNotNull(documents);
      } else {
         isDocumentSupported = false;
      }

      return new Configuration((List)mimeTypes, (List)integrationsModels, (List)models, this.timeProvider.getTime(), isImageSupported, isDocumentSupported);
   }

   public ConfigurationMapper(IntegrationMapper integrationMapper, TimeProvider timeProvider) {
      Intrinsics.checkParameterIsNotNull(integrationMapper, "integrationMapper");
      Intrinsics.checkParameterIsNotNull(timeProvider, "timeProvider");
      this.integrationMapper = integrationMapper;
      this.timeProvider = timeProvider;
   }

   // Default-argument constructor: bit 0 of the mask substitutes a new IntegrationMapper
   public ConfigurationMapper(IntegrationMapper integrationMapper, TimeProvider timeProvider, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? new IntegrationMapper() : integrationMapper, timeProvider);
   }
}
