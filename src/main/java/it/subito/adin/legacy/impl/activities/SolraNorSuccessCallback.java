/*
 * Folds an Either for one step field change: the first case resumes the field change through
 * PublishAdAction, and the second passes its Boolean to onThresholdChecked together with the
 * captured step, field and value.
 */
package it.subito.adin.legacy.impl.activities;

import elrizo.SolraNorField;
import elrizo.SolraNorStep;
import app.core.Either;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;
import it.subito.thread.api.SuccessCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SolraNorSuccessCallback implements SuccessCallback {
    public final SolraNorNg activity;
    public final SolraNorStep step;
    public final SolraNorField field;
    public final StepFieldValue stepValue;

    public SolraNorSuccessCallback(SolraNorNg activity, SolraNorStep step, SolraNorField field, StepFieldValue stepValue) {
        this.activity = activity;
        this.step = step;
        this.field = field;
        this.stepValue = stepValue;
    }

    @Override
    public final void onSuccess(Object result) {
        Either it = (Either) result;
        SolraNorNg activity = this.activity;
        SolraNorStep step = this.step;
        SolraNorField field = this.field;
        StepFieldValue stepValue = this.stepValue;
        it.fold(new PublishAdAction(activity, step, field, stepValue),
                (Function1<Boolean, Unit>) isValid -> {
                    SolraNorNg.onThresholdChecked(activity, step, field, stepValue, isValid);
                    return Unit.INSTANCE;
                });
    }
}
