/*
 * Binds a TriggerSurveyView by setting its presenter field to the survey repository the component
 * creates on each bind call. Any other view type throws ClassCastException.
 */
package app.injection;

import android.view.View;
import it.subito.survey.impl.medallia.TriggerSurveyView;
import binding.ViewBinder;

final class TriggerSurveyViewMembersInjector implements ViewBinder {
    private final AppComponentImpl component;

    @Override
    public final void bind(View view) {
        TriggerSurveyView triggerSurveyView = (TriggerSurveyView) view;
        triggerSurveyView.triggerSurveyPresenter = AppComponentImpl.createMedalliaSurveyRepo(this.component);
    }

    TriggerSurveyViewMembersInjector(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }
}
