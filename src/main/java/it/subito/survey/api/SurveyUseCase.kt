package it.subito.survey.api

/**
 * The use case sent under [SurveyParam.USECASE] when a screen asks Medallia for a survey, and how
 * long after the screen opens the countdown sends it (only the listing's countdowns wait).
 */
enum class SurveyUseCase(val key: String, val initialDelay: Long = 0L) {
    AD_REPLY("ad_reply"),
    GALLERY("gallery"),
    LISTING("listing", 30_000L),
    AWARENESS_LISTING_AD_DETAIL("awareness_listing_ad_detail", 30_000L),
    AWARENESS_AD_IN_THANK_YOU("awareness_ad_in_thank_you"),
}
