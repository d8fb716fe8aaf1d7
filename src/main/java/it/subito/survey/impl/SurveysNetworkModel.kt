package it.subito.survey.impl

import kotlinx.serialization.Serializable

/**
 * Contract for the Network response envelope for the Surveys endpoint.
 */
@Serializable
data class SurveysNetworkModel(val surveys: List<SurveyNetworkModel>? = null)
