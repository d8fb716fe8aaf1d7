package it.subito.survey.impl.medallia;

import ads2.Ad;

/**
 * What the ad detail's survey block asks of its presenter: the survey's targeting while the block
 * is shown, and the use case that a returning gallery or reply sends.
 */
public interface MedalliaEvents {
    void stopTracking();

    void trackCategory(String categoryId);

    /** The gallery came back: the survey is targeted at this ad's category and the gallery. */
    void handleEditSurvey(Ad ad);

    /** The reply came back: the survey is targeted at this ad's category and the reply. */
    void onEditSurveyResult(Ad ad);
}
