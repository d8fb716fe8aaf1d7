/*
 * Contract for a store of XMPP credentials: read them for a user as an Observable, save a DTO, and
 * clear what is stored. DefaultImpls supplies static fallbacks for clear and populate; populate
 * only null-checks its DTO, and both do nothing else.
 */
package com.oblera.domain.messaging.rtm.source;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public interface XmppCredentialsDataSource {

  final class DefaultImpls {

    public static void clear(XmppCredentialsDataSource source) {
    }

    public static void populate(XmppCredentialsDataSource source,  XmppCredentialsDTO credentialsDTO) {
      Intrinsics.checkParameterIsNotNull(credentialsDTO, "credentialsDTO");
    }
  }

  void clear();

  Observable<XmppCredentialsDTO> getXmppCredentials(String userId);

  void populate( XmppCredentialsDTO credentialsDTO);
}
