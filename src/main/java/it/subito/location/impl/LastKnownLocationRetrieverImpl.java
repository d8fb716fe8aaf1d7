package it.subito.location.impl;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import it.subito.location.api.LastKnownLocationRetriever;
import it.subito.location.api.UserLocation;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0007\u0018\u00002\u00020\u0001B\u000f\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0011\u0010\u0005\u001a\u00020\u0006H\u0097@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\b"}, d2 = {"Lit/subito/location/impl/LastKnownLocationRetrieverImpl;", "Lit/subito/location/api/LastKnownLocationRetriever;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "retrieveLastKnownLocation", "Lit/subito/location/api/Location;", "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "location-impl_release"})
public final class LastKnownLocationRetrieverImpl implements LastKnownLocationRetriever {
    private final Context context;

    public LastKnownLocationRetrieverImpl(Context context2) {
        this.context = context2;
    }

    public static final /* synthetic */ Context access$getContext$p(LastKnownLocationRetrieverImpl $this) {
        return $this.context;
    }

    @Override
    public Object retrieveLastKnownLocation(Continuation<? super UserLocation> continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        Continuation<UserLocation> cont = safeContinuation;

        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this.context);
        Task<Location> lastLocationTask = client.getLastLocation();
        lastLocationTask.addOnSuccessListener(new LocationSuccessListener(cont));
        lastLocationTask.addOnFailureListener(new LocationFailureListener(cont));

        Object obj = safeContinuation.getOrThrow();
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return obj;
    }
}
