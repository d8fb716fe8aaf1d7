/*
 * Checks whether paid options are available, then sends a TalviTecRequest built from the caller's
 * multipart params and passes its outcome to the caller's listener. The availability stream is
 * used only when BucketSourceFactory.get() returns non-null; otherwise the request goes out at
 * once with both flags false. A successful check sends with the paid option flag true and the VAS
 * flag set to the emitted value. A failed check shows a retry message that starts the whole
 * sequence again.
 */
package it.subito.legacy.activities;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import it.subito.domain.talvitec.TalviTecService;
import it.subito.legacy.R;
import it.subito.legacy.api.requests.TalviTecRequest;
import it.subito.legacy.listeners.ResultListener;
import it.subito.legacy.models.solranor.SolraNorModels;

import java.util.Map;

/**
 * Base for activities that send the paid options request. Subclasses call requestTalviTec with
 * the multipart params and a listener for the outcome.
 */
public abstract class TalviTecProviderActivity extends BaseActivity {

    /**
     * Must be set before requestTalviTec takes the availability path, which uses it with no null
     * check.
     */
    TalviTecService talviTecService;

    private CompositeDisposable disposables = new CompositeDisposable();

    public void requestTalviTec(Map<String, Object> multipartParams, ResultListener<SolraNorModels> listener) {
        if (BucketSourceFactory.get() != null) {
            Disposable subscription = talviTecService.getTalviTecAvailability()
                    .subscribe(
                        isEnabledPaidOption -> onTalviTecChecked(multipartParams, listener, isEnabledPaidOption),
                        throwable -> onTalviTecError(multipartParams, listener, throwable)
                    );

            // Kept so onDestroy can dispose it if the activity goes away before the check answers.
            disposables.add(subscription);
        } else {
            submitTalviTec(false, false, multipartParams, listener);
        }
    }

    private void onTalviTecChecked(
            Map<String, Object> multipartParams, ResultListener<SolraNorModels> listener,
            Boolean isEnabledPaidOption) throws Exception {
        // The constant true fills the paid option flag, and the emitted value fills the VAS flag.
        submitTalviTec(true, isEnabledPaidOption.booleanValue(), multipartParams, listener);
    }

    private void onTalviTecError(
            Map<String, Object> multipartParams, ResultListener<SolraNorModels> listener, Throwable throwable)
            throws Exception {
        // The throwable is not inspected; retry calls requestTalviTec again with the same params
        // and listener.
        showRetryMessage(getString(R.string.ai_retry_message), true, v -> requestTalviTec(multipartParams, listener));
    }

    private void submitTalviTec(
            boolean isEnabledPaidOption, boolean isEnabledVAS, Map<String, Object> multipartParams,
            final ResultListener<SolraNorModels> listener) {
        TalviTecRequest r = new TalviTecRequest();

        r.setPaidOptionEnabled(isEnabledPaidOption);
        r.setVasEnabled(isEnabledVAS);

        for (Map.Entry<String, Object> entry : multipartParams.entrySet()) {
            r.addParam(entry.getKey(), entry.getValue());
        }

        executeRequest(r, new ResultListener<SolraNorModels>() {
            @Override
            public void onError(int error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(SolraNorModels result) {
                listener.onSuccess(result);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing pending subscriptions here stops a late check result from reaching
        // onTalviTecChecked or onTalviTecError after destroy.
        disposables.clear();
        super.onDestroy();
    }
}
