/*
 * Turns a response body into a QuestionsList, drops questions of unknown type using
 * ExcludeTypeFilter, and hands the list to success.
 */
package com.fenlelia.trust.feedback.common

import com.fenlelia.trust.common.core.repository.datasource.FeedbackAlreadyLeftException
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import feedback.input.model.QuestionsList

internal class JsonResponseHandler(
    private val gson: Gson,
    private val failure: (Exception) -> Unit,
    private val success: (QuestionsList) -> Unit
) : (String) -> Unit {
    override fun invoke(json: String) {
        // An empty body is reported as FeedbackAlreadyLeftException rather than parsed.
        if (json.isEmpty()) {
            failure.invoke(FeedbackAlreadyLeftException())
        } else {
            try {
                // A body that Gson maps to null, such as the literal null, goes to failure instead
                // of success.
                val questionsListInfoJson =
                    gson.fromJson<QuestionsList>(json, object : TypeToken<QuestionsList>() {}.type)
                        ?: return failure(JsonParseException("Failed to deserialize, result is null"))
                questionsListInfoJson.questions
                    ?.removeAll(ExcludeTypeFilter)
                success.invoke(questionsListInfoJson)
            } catch (e: JsonParseException) {
                failure.invoke(e)
            }
        }
    }
}
