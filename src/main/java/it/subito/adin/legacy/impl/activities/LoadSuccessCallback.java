/*
 * Folds the legacy-stack Either for LoadCategoryCallback: the first handler, ShowResultFunction,
 * re-registers the callback and shows an error, while the second, ReloadDataFunction, applies the
 * output together with the form captured at launch.
 */
package it.subito.adin.legacy.impl.activities;

import elrizo.SolraNorForm;
import solranor.request.SolraNorFlowRequest;
import app.core.Either;
import it.subito.thread.api.SuccessCallback;

public final class LoadSuccessCallback implements SuccessCallback {
    public final LoadCategoryCallback callback;
    public final SolraNorFlowRequest request;
    public final SolraNorForm form;

    public LoadSuccessCallback(LoadCategoryCallback callback, SolraNorFlowRequest request, SolraNorForm form) {
        this.callback = callback;
        this.request = request;
        this.form = form;
    }

    @Override
    public final void onSuccess(Object result) {
        Either either = (Either) result;
        LoadCategoryCallback callback = this.callback;
        either.fold(new ShowResultFunction(callback, request), new ReloadDataFunction(callback, form));
    }
}
