/*
 * Supplies the current messaging session either once, as a Single, or as an Observable stream.
 */
package com.oblera.domain.messaging.base.session;

import io.reactivex.Single;
import io.reactivex.Observable;

public interface SessionProvider {
   Single<SessionMessaging> getSingleSession();

   Observable<SessionMessaging> getSession();
}
