package com.medallia.digital.mobilesdk;

/** Stand-in for the Medallia SDK's result callback (see MedalliaDigital). */
public interface MDResultCallback {
    void onSuccess();

    void onError(MDExternalError error);
}
