/*
 * Handles one known crash from the tracker library. shouldIgnore recognises it by the first stack
 * frame and the message. report then empties the Identity and Event tables through the database
 * helper and logs the throwable. While restartApp is true, it finally relaunches the app's launch
 * activity and exits the process.
 */
package app.crash2

import android.content.Intent
import app.crash.CrashHandler
import app.logging.Logs
import it.subito.Subito
import it.subito.crashhandler.api.caughtexception.pulse.PulseDatabaseHelperImpl

class PulseCrashHandler(
  private val context: Subito,
  private val pulseDatabaseHelper: PulseDatabaseHelperImpl,
) : CrashHandler {

  private var restartApp = true

  override fun shouldIgnore(thread: Thread, throwable: Throwable): Boolean {
    val firstCauseLine = throwable.stackTrace.getOrNull(0)?.toString()
    // Both checks must hold, so an empty stack trace or a null message gives false.
    return firstCauseLine?.contains("com.oblera.pulse.tracker.internal.utils.AssertionUtils.assertNotNull") == true &&
      throwable.message?.contains("The oldest event references identity") == true
  }

  override fun report(thread: Thread, throwable: Throwable) {
    // Both tables are cleared in one transaction, so a failed delete leaves neither emptied, and
    // use closes the database afterwards.
    pulseDatabaseHelper.writableDatabase.use { db ->
      db.beginTransactionNonExclusive()

      try {
        arrayOf("Identity", "Event").forEach {
          db.delete(it, null, null)
        }

        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }

    Logs.forest.logError(throwable)

    if (restartApp) {
      with(context.applicationContext) {
        val packageName = packageName
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
          ?: throw IllegalStateException("The package \"$packageName\" hasn't a launch intent.")
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launchIntent)
        Runtime.getRuntime().exit(0)
      }
    }
  }
}
