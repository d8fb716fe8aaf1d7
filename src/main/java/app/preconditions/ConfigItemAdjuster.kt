package app.preconditions

import com.fenlelia.trust.feedback.input.config.FeedbackInputConfig
import feedback.input.model.ScaleAnswer
import kotlin.math.roundToInt

internal class ConfigItemAdjuster(private val config: FeedbackInputConfig) {

    fun adjustItem(item: ScaleAnswer): ScaleAnswer {
        val inputConfig = config

        val ratioValue = item.ratioValue

        // Rescales the score to the configured button count: ratio 0.6 with 5 buttons gives 3.0
        // before rounding. Matching scales or a null ratio return the item unchanged.
        return if (inputConfig.ratingButtonCount != item.maxScore && ratioValue != null) {
            item.duplicate().apply {
                val convert = ratioValue * inputConfig.ratingButtonCount
                this.position = item.position
                this.score = convert.roundToInt()
                this.maxScore = inputConfig.ratingButtonCount
            }
        } else {
            item
        }
    }
}
