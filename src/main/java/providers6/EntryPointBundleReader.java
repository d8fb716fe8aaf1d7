package providers6;

import android.os.Bundle;

import it.subito.survey.api.SurveyEntryPoint;

/** Reads the survey prompt's entry point argument with the typed accessor of API 33. */
public final class EntryPointBundleReader {
    public static SurveyEntryPoint readEntryPoint(Bundle bundle) {
        return bundle.getParcelable("entry_point", SurveyEntryPoint.class);
    }
}
