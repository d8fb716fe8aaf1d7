/*
 * Connects a detail-page block view to a trigger-survey presenter. Attaching to the window emits
 * BlockAttached through the event dispatcher to the registered block listener. trackBlock reacts
 * to that event and to activity results, and detaching stops the presenter's tracking.
 */
package it.subito.survey.impl.medallia

import ads2.Ad
import android.content.Context
import android.util.AttributeSet
import android.view.View
import binding.bind
import app.detail.BlockAttached
import app.detail.BlockEventDispatcher
import app.detail.BlockEventWithResult
import app.detail.BlockEvents
import app.detail.BlockTracker
import detail.FavoriteByUrnSource
import app.detail.SealedBlock
import it.subito.addetail.api.router.TrackingData
import kotlinx.coroutines.launch
import app.logging.Logs
import app.util.handleResult

/**
 * View representing the trigger survey in Insertion Detail Page.
 */
class TriggerSurveyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), BlockTracker, BlockEvents, FavoriteByUrnSource {

    /**
     * This must be assigned before the presenter property or trackBlock is used. Reading it
     * earlier throws, because presenter simply returns it typed as MedalliaEvents.
     */
    lateinit var triggerSurveyPresenter: TriggerSurveyPresenterImpl

    private val eventDispatcher = BlockEventDispatcher()

    init {
        bind(this)
    }

    val presenter: MedalliaEvents
        get() = triggerSurveyPresenter

    override fun notifyBlock(blockEvent: SealedBlock) {
        eventDispatcher.notifyBlock(blockEvent)
    }

    override fun setBlockListener(listener: (SealedBlock) -> Unit) {
        eventDispatcher.setBlockListener(listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        notifyBlock(BlockAttached.INSTANCE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.stopTracking()
    }

    override fun trackBlock(blockEvent: SealedBlock, ad: Ad, trackingData: TrackingData) {
        when (blockEvent) {
            BlockAttached.INSTANCE -> {
                // Category tracking runs before the launch, so it still happens if starting the
                // survey throws.
                presenter.trackCategory(ad.category.id)
                // Launched in the presenter's scope; failures are only logged
                try {
                    triggerSurveyPresenter.launch { triggerSurveyPresenter.triggerSurvey() }
                } catch (e: Exception) {
                    Logs.error(e)
                }
            }
            is BlockEventWithResult -> {
                // Each result event is checked against both request codes. Code 3000 leads to
                // handleEditSurvey and code 2007 leads to onEditSurveyResult, each with the
                // current ad.
                blockEvent.handleResult(
                    requestCode = 3000,
                    onOkResult = { presenter.handleEditSurvey(ad) },
                )
                blockEvent.handleResult(
                    requestCode = 2007,
                    onOkResult = { presenter.onEditSurveyResult(ad) },
                )
            }
            else -> {}
        }
    }
}
