/*
 * Builds and sends a TalviTecRequest carrying the caller's options plus two flags, logged and pro
 * user, and relays the outcome to the caller's callback. With no cached profile, the request goes
 * out at once as not logged and not pro. Otherwise the profile is loaded first, and pro means the
 * account has at least one subscription. A final profile failure shows the retry page, whose
 * button restarts the whole submit with the same options and callback.
 */
package it.subito.activities;

import android.support.annotation.NonNull;
import android.view.View;

import it.subito.R;
import it.subito.callbacks.SolraNorCallback;
import it.subito.requests.solranor.TalviTecRequest;
import it.subito.models.solranor.SolraNorTalviTecNg;
import it.subito.networking.ProfileRequestManager;
import it.subito.networking.ResultCallback;
import it.subito.networking.ResultError;
import it.subito.networking.model.account.UserProfile;
import it.subito.v2.tracking.Analytics;

import java.util.Map;

/**
 * Base activity that requests the paid options for an ad insertion, telling the
 * server whether the user is logged in and has any subscription.
 */
abstract public class TalviTecProviderActivity extends BaseActivity {

    public void submitTalviTec(final Map<String, Object> options,
                                  final SolraNorCallback<SolraNorTalviTecNg> asyncQueryCallback) {
        ProfileRequestManager profileRequestManager = getProfileManager();
        // The cached profile only decides whether a login exists; the subscriptions come from the
        // fresh load below.
        if (profileRequestManager.getCachedProfile() == null) {
            sendTalviTec(false, false, options, asyncQueryCallback);

        } else {
            profileRequestManager.loadProfile(new ResultCallback<UserProfile>() {
                @Override
                public void onSuccess(@NonNull UserProfile element) {
                    Analytics.trackProfile(element);
                    sendTalviTec(true, !element.getAccount().getSubscriptions().isEmpty(), options, asyncQueryCallback);
                }

                @Override
                public void onError(@NonNull ResultError error) {
                    Analytics.trackProfileError();
                    showRetry(getString(R.string.ai_retry_message), true,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitTalviTec(options, asyncQueryCallback);
                                }
                            });
                }

                @Override
                public void onError(@NonNull ResultError error, int attemptIteration) {
                    // we don't care about not final errors
                }
            });
        }
    }

    private void sendTalviTec(boolean logged, boolean isPro, Map<String, Object> options,
                                 final SolraNorCallback<SolraNorTalviTecNg> cb) {
        TalviTecRequest request = new TalviTecRequest();
        request.setLogged(logged);
        request.setProUser(isPro);
        // Each option is copied as a request parameter under the same key.
        for (Map.Entry<String, Object> entry : options.entrySet()) {
            request.addParam(entry.getKey(), entry.getValue());
        }
        // The request goes to detachFromBubble with a wrapper that forwards the error code or
        // result to the caller unchanged.
        detachFromBubble(request, new SolraNorCallback<SolraNorTalviTecNg>() {
            @Override
            public void onError(int errorCode) {
                cb.onError(errorCode);
            }

            @Override
            public void onSuccess(SolraNorTalviTecNg result) {
                cb.onSuccess(result);
            }
        });
    }
}
