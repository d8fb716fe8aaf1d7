/*
 * Suspend block that asks the category-ads threshold use case, via checkDeletable, about the
 * logged-in user and the value chosen for a field.
 */
package it.subito.adin.legacy.impl.activities;

import elrizo.SolraNorField;
import app.network3.CategoryChecker;
import it.subito.adin.impl.threshold.IsOverCategoryAdsThresholdUseCaseImpl;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ThresholdSubmitFunction implements Function1 {
    public final SolraNorNg activity;
    public final StepFieldValue stepValue;
    public final SolraNorField sessionData;

    public ThresholdSubmitFunction(SolraNorNg activity, StepFieldValue stepValue, SolraNorField sessionData) {
        this.activity = activity;
        this.stepValue = stepValue;
        this.sessionData = sessionData;
    }

    @Override
    public final Object invoke(Object continuation) {
        Continuation continuation2 = (Continuation) continuation;
        SolraNorNg activity = this.activity;
        IsOverCategoryAdsThresholdUseCaseImpl isOverCategoryAdsThresholdUseCaseImpl = activity.thresholdConfig;
        // The session status is cast to LoggedIn, so calling this for any other status throws
        // ClassCastException; the id sent is that of the first value stepValue holds under the
        // field's key.
        return isOverCategoryAdsThresholdUseCaseImpl.checkDeletable(new CategoryChecker.Input(((session.SessionState.LoggedIn) activity.sessionStatusProvider.getSessionStatus()).getUserId(), this.stepValue.firstValue(this.sessionData.getKey()).getId()), continuation2);
    }
}
