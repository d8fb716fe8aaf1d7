/*
 * Caches XMPP credentials as one JSON string in SharedPreferences and hands them back through an
 * RxJava Observable. populate serialises a DTO with Gson unless it is flagged as cached, and clear
 * deletes the entry. getXmppCredentials parses the stored JSON on each subscription, emits it only
 * while the current time is before its waitUntil, and otherwise deletes it. Either way the stream
 * completes, so subscribers see zero or one item.
 */
package com.oblera.domain.messaging.rtm.source;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.oblera.domain.messaging.base.time.SystemTimeProvider;
import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.utils.Mockable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Mockable
public class InternalXmppCredentialsDataSource implements XmppCredentialsDataSource {

  public static final class Companion {

    private Companion() {

    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }


  /**
   * Single SharedPreferences key under which populate writes, getXmppCredentials reads and clear
   * removes the serialised DTO.
   */
  private static final String MC_CREDENTIALS_PREFERENCE = "MC_CREDENTIALS_PREFERENCE";
  public static final Companion Companion = new Companion(null);
  private final SharedPreferences sharedPreferences;
  private final TimeProvider timeProvider;

  private final Gson gson;

  /**
   * Each argument is checked by Kotlin's Intrinsics, which throws on null. In the mask constructor
   * only timeProvider and gson can be defaulted, so sharedPreferences must always be supplied.
   */
  public InternalXmppCredentialsDataSource(SharedPreferences sharedPreferences, TimeProvider timeProvider, Gson gson) {
    Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
    Intrinsics.checkParameterIsNotNull(timeProvider, "timeProvider");
    Intrinsics.checkParameterIsNotNull(gson, "gson");
    this.sharedPreferences = sharedPreferences;
    this.timeProvider = timeProvider;
    this.gson = gson;
  }

  // Default-argument constructor: bits 1 and 2 of mask select the default timeProvider and gson
  public InternalXmppCredentialsDataSource(SharedPreferences sharedPreferences, TimeProvider timeProvider, Gson gson,
      int mask, DefaultConstructorMarker defaultConstructorMarker) {
    this(sharedPreferences, (mask & 2) != 0 ? new SystemTimeProvider() : timeProvider, (mask & 4) != 0 ? new Gson() : gson);
  }

  @Override
  public Observable<XmppCredentialsDTO> getXmppCredentials(String userId) {
    Intrinsics.checkParameterIsNotNull(userId, "userId");
    // Observable.create defers the work: nothing is read from preferences until someone
    // subscribes, and each subscription reads afresh.
    Observable<XmppCredentialsDTO> observable = Observable.create(new ObservableOnSubscribe<XmppCredentialsDTO>() {
      @Override
      public void subscribe( ObservableEmitter<XmppCredentialsDTO> subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        try {
          String string = InternalXmppCredentialsDataSource.this.sharedPreferences.getString
              (InternalXmppCredentialsDataSource.MC_CREDENTIALS_PREFERENCE, "");
          Gson gson = InternalXmppCredentialsDataSource.this.gson;
          XmppCredentialsDTO xmppCredentialsDTO = gson.fromJson(string, XmppCredentialsDTO.class);
          // The comparison is strict. With getTime returning 1000 and waitUntil 1500, the DTO is
          // emitted; at exactly 1500 or later, the else branch runs instead.
          if (InternalXmppCredentialsDataSource.this.timeProvider.getTime() < xmppCredentialsDTO.getWaitUntil()) {
            if (!subscriber.isDisposed()) {
              subscriber.onNext(xmppCredentialsDTO);
            }
          } else {
            // Deleting expired credentials means later subscriptions find no stored value and
            // complete empty, until populate writes new ones.
            InternalXmppCredentialsDataSource.this.clear();
          }
          // This runs after both the emit and the expiry branch, so every successful read ends the
          // stream. Checking isDisposed avoids signalling a subscriber that has already gone.
          if (!subscriber.isDisposed()) {
            subscriber.onComplete();
          }
        } catch (JsonSyntaxException e) {
          // malformed stored credentials: complete without emitting
          if (!subscriber.isDisposed()) {
            subscriber.onComplete();
          }
        } catch ( NullPointerException nullPointerException) {
          // no stored credentials: complete without emitting
          if (!subscriber.isDisposed()) {
            subscriber.onComplete();
          }
        }
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create { subs…      }\n        }\n      }");
    return observable;
  }

  @Override
  public void populate(XmppCredentialsDTO credentialsDTO) {
    Intrinsics.checkParameterIsNotNull(credentialsDTO, "credentialsDTO");
    // DTOs flagged as cached are not written, so only credentials that are not marked cached
    // replace the stored JSON.
    if (!credentialsDTO.isCached()) {
      SharedPreferences.Editor editor = this.sharedPreferences.edit();
      editor.putString(MC_CREDENTIALS_PREFERENCE, this.gson.toJson(credentialsDTO));
      // apply updates the in-memory preferences at once and writes to disk in the background, so a
      // following getXmppCredentials already sees the new value.
      editor.apply();
    }
  }

  @Override
  public void clear() {
    SharedPreferences.Editor editor = this.sharedPreferences.edit();
    editor.remove(MC_CREDENTIALS_PREFERENCE);
    editor.apply();
  }
}
