/*
 * Converts Answer objects to and from JSON through the flat GsonAnswer record. Serializing picks
 * fields by subtype: a ScaleAnswer adds its rating fields, a MultiselectAnswer adds its chips, and
 * any other Answer writes only the shared fields and the answered flag. Deserializing works the
 * other way, choosing the subtype by whether chips are present.
 */
package com.fenlelia.trust.feedback.input.intractructure.models

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import feedback.input.model.Answer
import feedback.input.model.MultiselectAnswer
import feedback.input.model.ScaleAnswer
import feedback.input.model.TextItem
import app.survey.GsonAnswer

internal class GsonAnswerAdapter : JsonSerializer<Answer>, JsonDeserializer<Answer> {
    /**
     * A separate default Gson does the GsonAnswer conversion, so the serialization contexts passed
     * in and the outer Gson's settings are not used for it.
     */
    private val gson = Gson()

    override fun serialize(
        src: Answer,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        // Every branch passes value, position, optional and answered, so the subtypes differ only
        // in the extra named fields they set.
        val gsonAnswer = when (src) {
            is ScaleAnswer -> GsonAnswer(
                src.value,
                src.position,
                src.optional,
                rating = src.score,
                maxRating = src.maxScore,
                scaleRating = src.ratioValue, confirmed = src.answered
            )

            is MultiselectAnswer -> GsonAnswer(
                src.value,
                src.position,
                src.optional,
                chips = src.chips, confirmed = src.answered
            )

            else -> GsonAnswer(src.value, src.position, src.optional, confirmed = src.answered)
        }

        return gson.toJsonTree(gsonAnswer)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Answer {
        return try {
            // A structural mismatch makes Gson throw a JsonParseException subclass, which the
            // catch below handles.
            var surveyAnswer = gson.fromJson(json, GsonAnswer::class.java)
            // Answers without options are scale answers, the rest are multiselect answers
            return if (surveyAnswer.chips == null) {
                // Rating fields are copied as read, so a scale answer stored without them comes
                // back with whatever GsonAnswer holds for missing fields.
                ScaleAnswer(
                    surveyAnswer.questionLink,
                    surveyAnswer.questionKey,
                    surveyAnswer.skipped,
                    surveyAnswer.confirmed,
                    surveyAnswer.rating,
                    surveyAnswer.maxRating,
                    surveyAnswer.scaleRating
                )
            } else {
                MultiselectAnswer(
                    surveyAnswer.questionLink,
                    surveyAnswer.questionKey,
                    surveyAnswer.skipped,
                    surveyAnswer.confirmed,
                    surveyAnswer.chips
                )
            }
        } catch (e: JsonParseException) {
            // Malformed input yields an empty TextItem instead of passing the parse error up to
            // the calling Gson.
            return TextItem()
        }
    }

}
