/*
 * Gson payload for one remote log entry, with the annotations fixing the JSON keys metadata,
 * level, message and error.
 */
package app.remotelog

import com.google.gson.annotations.SerializedName

data class RemoteLogBody(
    @SerializedName("metadata") private val metadata: Map<String, String?>,
    @SerializedName("level") private val level: LogDispatcher.LogLevel,
    @SerializedName("message") private val message: String,
    @SerializedName("error") private val error: String?
)
