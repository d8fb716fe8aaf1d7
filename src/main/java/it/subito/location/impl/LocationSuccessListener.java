package it.subito.location.impl;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import it.subito.location.api.LocationException;
import it.subito.location.api.UserLocation;

import kotlin.Metadata;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005"}, d2 = {"<anonymous>", "", "lastLocation", "Landroid/location/Location;", "kotlin.jvm.PlatformType", "onSuccess"})
final class LocationSuccessListener<TResult> implements OnSuccessListener {
    final Continuation $continuation;

    @Override
    public void onSuccess(Object obj) {
        handleLocation((Location) obj);
    }

    public final void handleLocation(Location lastLocation) {
        if (lastLocation != null) {
            UserLocation userLocation = new UserLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
            Continuation continuation = this.$continuation;
            continuation.resumeWith(userLocation);
            return;
        }
        Continuation continuation = this.$continuation;
        Throwable locationException = new LocationException();
        continuation.resumeWith(ResultKt.createFailure(locationException));
    }

    LocationSuccessListener(Continuation continuation) {
        this.$continuation = continuation;
    }
}
