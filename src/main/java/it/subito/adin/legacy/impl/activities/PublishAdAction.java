package it.subito.adin.legacy.impl.activities;

import elrizo.SolraNorField;
import elrizo.SolraNorStep;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The first handler passed to Either.fold in SolraNorSuccessCallback. The folded value is ignored;
 * the captured step, field and value are reset and applied.
 */
public final class PublishAdAction implements Function1 {
    public final SolraNorNg activity;
    public final SolraNorStep step;
    public final SolraNorField field;
    public final StepFieldValue stepValue;

    public PublishAdAction(SolraNorNg activity, SolraNorStep step, SolraNorField field, StepFieldValue stepValue) {
        this.activity = activity;
        this.step = step;
        this.field = field;
        this.stepValue = stepValue;
    }

    @Override
    public final Object invoke(Object obj) {
        SolraNorNg.resumeFieldChange(activity, step, field, stepValue);
        return Unit.INSTANCE;
    }
}
