/*
 * Stores a TriggerSurveyView given to view(), and build() then returns a new
 * TriggerSurveyViewMembersInjector holding the shared component. view() must come first. The cast
 * and getClass() reject wrong types and null, and build() throws while the view is unset.
 */
package app.injection;

import android.view.View;
import it.subito.survey.impl.medallia.TriggerSurveyView;
import binding.ViewBinder;

final class TriggerSurveyViewBuilder implements ViewBinder.Builder {
    private final AppComponentImpl component;
    private TriggerSurveyView view;

    @Override
    public final ViewBinder build() {
        dagger.internal.Preconditions.checkBuilderRequirement(this.view, TriggerSurveyView.class);
        return new TriggerSurveyViewMembersInjector(this.component);
    }

    @Override
    public final ViewBinder.Builder view(View view) {
        TriggerSurveyView triggerSurveyView = (TriggerSurveyView) view;
        triggerSurveyView.getClass();
        this.view = triggerSurveyView;
        return this;
    }

    TriggerSurveyViewBuilder(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }
}
