/*
 * Handles the stateless context of a form request: an OK context resumes the activity, marks the
 * form loaded and requests the flow, in that order, and any other context makes it re-register and
 * show error 3.
 */
package it.subito.adin.legacy.impl.activities;

import elrizo.SolraNorStatelessContext;
import solranor.request.FormRequest;
import app.network2.RequestListener;

final class ConditionalCallback implements RequestListener<SolraNorStatelessContext> {
    final SolraNorNg activity;
    final FormRequest target;

    ConditionalCallback(SolraNorNg activity, FormRequest target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onFailure(int errorCode) {
    }

    @Override
    public final void onSuccess(SolraNorStatelessContext result) {
        boolean isOk = result.isOk();
        SolraNorNg activity = this.activity;
        if (isOk) {
            SolraNorNg.resumeWhenReadyOf(activity);
            SolraNorNg.markFormLoaded(activity);
            SolraNorNg.requestFlow(activity);
            return;
        }
        // Re-registering this same instance means a later result for the target request is handled
        // by this callback again.
        activity.addRequestListener(this.target, this);
        activity.showError(3);
    }
}
