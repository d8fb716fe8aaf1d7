/*
 * Caches one QuestionsList in private SharedPreferences under "questions", stored with its key's
 * hash and its write time. Each put overwrites the single entry whatever its key, so only the last
 * key written can hit. get returns the list only when the stored hash matches the requested key's
 * and the validator accepts the timestamp. remove deletes the entry only on a matching hash.
 * Stored JSON that cannot be parsed counts as no entry.
 */
package com.fenlelia.trust.feedback.input.storage

import android.content.Context
import com.fenlelia.trust.common.core.repository.TimestampValidator
import com.fenlelia.trust.common.core.repository.datasource.MemoryCache
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import feedback.input.model.QuestionsList

internal class QuestionsPrefsDataCache(
    context: Context,
    private val gson: Gson,
    private val timestampValidator: TimestampValidator
) :
    MemoryCache<String, QuestionsList> {
    private val sharedPreferences = context.getSharedPreferences(
        "current_question_cache",
        Context.MODE_PRIVATE
    )

    // Stored under the hash of the cache key, with the time it was written
    data class CachedQuestionList(
        val id: String,
        val questionsList: QuestionsList?,
        val timestamp: Long
    )

    private fun loadCachedQuestionList(): CachedQuestionList? {
        val text = sharedPreferences.getString("questions", null)
        return try {
            // When nothing is stored the text is null, and Gson then returns null.
            gson.fromJson(text, object : TypeToken<CachedQuestionList>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    override fun remove(key: String) {
        val cache: CachedQuestionList? = loadCachedQuestionList()
        // The key is compared by its hash string, for example "abc" becomes "96354".
        val rk = key.hashCode().toString()
        if (cache?.id == rk) {
            sharedPreferences.edit().remove("questions").apply()
        }
    }

    override fun put(key: String, value: QuestionsList?) {
        val d = System.currentTimeMillis()
        val rk = key.hashCode().toString()
        // A null value is stored as well, and get then returns null even while the entry is still
        // fresh.
        val model = CachedQuestionList(rk, value, d)
        val json = gson.toJson(model)
        sharedPreferences.edit().putString("questions", json).apply()
    }

    override fun get(key: String): QuestionsList? {
        val cache: CachedQuestionList? = loadCachedQuestionList()
        val rk = key.hashCode().toString()
        // Any of these three gives a miss: no entry, a different key hash, or an expired
        // timestamp.
        return if (cache == null || cache.id != rk || !timestampValidator.isValid(cache.timestamp)){
            null
        } else {
            return cache.questionsList
        }
    }

}
