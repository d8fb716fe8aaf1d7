package com.oblera.domain.messaging.ui.location;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import timber.log.Timber;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Metadata(mv = {1, 1, 15}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \f2\u00020\u0001:\u0001\fB\u0005\u00a2\u0006\u0002\u0010\u0002J(\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0006\u001a\u00020\u00072\b\u0010\b\u001a\u0004\u0018\u00010\t2\b\u0010\n\u001a\u0004\u0018\u00010\u000b\u00a8\u0006\r", d2 = {"Lcom/oblera/domain/messaging/ui/location/GetLocationAutocompletePredictions;", "", "()V", "execute", "", "Lcom/google/android/libraries/places/api/model/AutocompletePrediction;", "query", "", "latLngBounds", "Lcom/google/android/gms/maps/model/LatLngBounds;", "placesClient", "Lcom/google/android/libraries/places/api/net/PlacesClient;", "Companion", "messagingui_release"})
public final class GetLocationAutocompletePredictions {
   public static final GetLocationAutocompletePredictions.Companion Companion = new GetLocationAutocompletePredictions.Companion((DefaultConstructorMarker)null);
   private static final long PREDICTIONS_TIME_OUT_IN_MILLISECONDS = TimeUnit.SECONDS.toMillis(30L);

   public final List<AutocompletePrediction> execute(String query, LatLngBounds bounds, PlacesClient client) {
      Intrinsics.checkParameterIsNotNull(query, "query");
      Object result;
      if(bounds != null && client != null) {
         AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
         Intrinsics.checkExpressionValueIsNotNull(token, "AutocompleteSessionToken.newInstance()");
         ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
         RectangularBounds rectangularBounds = RectangularBounds.newInstance(new LatLng(bounds.southwest.latitude, bounds.southwest.longitude), new LatLng(bounds.northeast.latitude, bounds.northeast.longitude));
         Intrinsics.checkExpressionValueIsNotNull(rectangularBounds, "RectangularBounds.newIns\u2026nds.northeast.longitude))");
         FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder().setLocationBias((LocationBias)rectangularBounds).setSessionToken(token).setQuery(query).build();
         Intrinsics.checkExpressionValueIsNotNull(request, "FindAutocompletePredicti\u2026y(query)\n        .build()");
         awaitPredictions: {
            FindAutocompletePredictionsResponse response;
            try {
               // Blocks until the predictions arrive or the timeout elapses
               response = (FindAutocompletePredictionsResponse)Tasks.await(client.findAutocompletePredictions(request), PREDICTIONS_TIME_OUT_IN_MILLISECONDS, TimeUnit.MILLISECONDS);
               Intrinsics.checkExpressionValueIsNotNull(response, "taskPredictions");
            } catch (ExecutionException exception) {
               Timber.e((Throwable)exception, "ExecutionException when calling autocomplete predictions", new Object[0]);
               break awaitPredictions;
            } catch (InterruptedException exception) {
               Timber.e((Throwable)exception, "InterruptedException when calling autocomplete predictions", new Object[0]);
               Thread.currentThread().interrupt();
               break awaitPredictions;
            } catch (TimeoutException exception) {
               Timber.e((Throwable)exception, "TimeoutException when calling autocomplete predictions", new Object[0]);
               break awaitPredictions;
            }

            Collection predictions = (Collection)response.getAutocompletePredictions();
            queue.addAll(predictions);
         }

         result = CollectionsKt.k((Iterable)queue);
      } else {
         result = CollectionsKt.listOf();
      }

      return (List<AutocompletePrediction>)result;
   }

   @Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\t\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lcom/oblera/domain/messaging/ui/location/GetLocationAutocompletePredictions$Companion;", "", "()V", "PREDICTIONS_TIME_OUT_IN_MILLISECONDS", "", "messagingui_release"})
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
