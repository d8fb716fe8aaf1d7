/*
 * Declares the contract for building, recognising and resolving Android intents: creating request
 * and action intents, adding image extras, wrapping them in a chooser, and reading activity names
 * and shared texts.
 */
package app.intent3

import android.content.Intent

interface IntentHandler {
    fun isAvailable(): Boolean
    fun createIntent(): Intent
    fun isReady(): Boolean
    fun canHandle(intent: Intent?): Boolean
    fun getRequestIntent(requestCode: Int): Intent?
    fun getActionIntent(requestCode: Int): Intent
    fun withExtras(intent: Intent, imagesToUpload: ArrayList<String>): Intent
    fun chooseIntent(extraIntent: Intent?, actionIntent: Intent?, chooserTitle: Intent): Intent
    suspend fun awaitResult(): String
    fun getActivityNames(intent: Intent?): List<String>
    fun getSharedTexts(intent: Intent?): List<String>

}
