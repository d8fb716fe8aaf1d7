/*
 * Subclassing TypeToken keeps List<Participant> past type erasure so Gson can deserialize a
 * participant list.
 */
package com.fenlelia.trust.feedback.output.publiclisting

import com.google.gson.reflect.TypeToken
import feedback.Participant

internal class FeedbackListTypeToken : TypeToken<List<Participant>>()
