package providers6;

import android.os.Bundle;

import it.subito.survey.api.Survey;

/** Reads the survey prompt's survey argument with the typed accessor of API 33. */
public final class SurveyBundleReader {
    public static Survey readSurvey(Bundle bundle) {
        return bundle.getParcelable("survey", Survey.class);
    }
}
