/*
 * Tracks which step of the ad insertion flow is on screen and drives the host activity from it.
 * selectStep turns a destination view id into progressStep, and both back handlers and
 * updateProgress read that field, so they act on the last step selected, starting from step 1.
 * Progress is shown as 33 percent per step, capped at 100.
 */
package app.adin

import androidx.compose.runtime.internal.StabilityInferred
import app.logging.Logs
import app.tracking.event.MarketingCloudEvent
import app.tracking.event.Tracker2
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.flowstate.RenbeToComponent
import it.subito.adin.impl.renbeto.flowstate.RenbeToMarker
import tracking.api.MarketingCloudEventBuilder
import tracking.api.TrackingEventType

@StabilityInferred(parameters = 0)
public class RenbeToPresenter(
  private val view: RenbeToComponent,
  private val tracker: Tracker2,
  private val entryPoint: AdInEntryPoint,
) : RenbeToMarker {
  private var progressStep: Int = 1

  /**
   * view must be an RenbeToActivity, or every cast below throws.
   */
  public override fun onBackPressed() {
    when(progressStep) {
      0 -> (view as RenbeToActivity).finish()
      3 -> (view as RenbeToActivity).onError()
      2 -> (view as RenbeToActivity).navigateUp()
      4 -> (view as RenbeToActivity).finish()
      else -> (view as RenbeToActivity).showConfirmationDialog()
    }
  }

  /**
   * Same dispatch as onBackPressed except for step 2, which here shows the confirmation dialog
   * instead of navigating up.
   */
  public override fun onNavigationBack() {
    when(progressStep) {
      0 -> (view as RenbeToActivity).finish()
      3 -> (view as RenbeToActivity).onError()
      4 -> (view as RenbeToActivity).finish()
      else -> (view as RenbeToActivity).showConfirmationDialog()
    }
  }

  public override fun trackCalvoVia() {
    // Only the CalvoVia entry point sends an event; any other entry point returns without
    // tracking.
    if (entryPoint is AdInEntryPoint.CalvoVia) {
      val type = TrackingEventType.AD_INSERTION
      val builder = MarketingCloudEventBuilder()
      MarketingCloudEventBuilder.getParams(builder).put("type", type)
      val event: MarketingCloudEvent = builder.build()
      tracker.track(event)
    }
  }

  public override fun selectStep(viewId: Int) {
    val newProgressStep: Int = when(viewId) {
      2131361934 -> 1
      2131361937 -> 2
      2131361935 -> 3
      2131361936 -> 4
      2131361933 -> 0
      else -> {
        // Unknown destination: report it and fall back to the first step
        val exception = IllegalStateException("viewId $viewId doesn't exist in the AdIn flow graph!")
        Logs.forest.error(exception)
        1
      }
    }
    progressStep = newProgressStep
    // Step 0 leaves the bar as it was; step 4 gives 132, capped to 100, and step 3 gives 99.
    if (progressStep != 0) {
      (view as RenbeToActivity).setStepProgress(
         (33 * progressStep).coerceAtMost(100))
    }
  }

  /**
   * Unlike selectStep, this also applies step 0, setting the bar to 0.
   */
  public override fun updateProgress() {
    (view as RenbeToActivity).setStepProgress((33 * progressStep).coerceAtMost(100))
  }
}
