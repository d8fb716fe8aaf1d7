/*
 * A ConstraintLayout that shows an ad's feature sections as a vertical stack of section labels and
 * title/value rows placed under the source image. bindAd records a ToLoadState; render then either
 * loads the sections through the interactor on the IO dispatcher or reuses those in a LoadedState,
 * builds one view factory per row, stacks them, and stores a LoadedState. The state is saved and
 * restored through StateSerializer and ViewStateHelper, and rendering happens on attach or on
 * bindAd while attached. Coroutines run on the main dispatcher under a per-view job whose children
 * are cancelled on detach.
 */
package it.subito.v2.detail.view.infocar.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import it.subito.R
import it.subito.ad.api.ads.Ad
import it.subito.ad.api.ads.AdFeature
import it.subito.ad.api.ads.AdFeaturesSection
import it.subito.ad.api.ads.adId
import it.subito.common.ui.extensions.hide
import it.subito.common.ui.extensions.setVisible
import it.subito.common.ui.view.ViewStateHelper
import binding.bind
import it.subito.log.core.Logger
import it.subito.thread.api.DispatcherProvider as CoroutineContextProvider
import it.subito.v2.detail.view.infocar.InfocarInteractor
import it.subito.v2.detail.view.params.AdParam
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdInfocarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CoroutineScope {

    @set:Inject
    lateinit var interactor: InfocarInteractor

    @set:Inject
    lateinit var contextProvider: CoroutineContextProvider

    /**
     * Null until bindAd or a restore. ToLoadState means loading is still needed and LoadedState
     * holds the fetched sections. Its ad id decides whether bindAd triggers a new render.
     */
    private var currentState: State? = null

    /**
     * Parent of every coroutine that render launches, so cancelling its children on detach stops
     * loads that are still running.
     */
    private val viewJob = Job()

    /**
     * Read on every launch, so contextProvider must be injected before the first render or the
     * lateinit access throws.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + viewJob

    init {
        bind(this)
        inflate(context, R.layout.ad_infocar_layout, this)
        hide()
        // Android saves and restores a view's state only when the view has an id, so one is
        // generated when the layout gives none.
        id = if (id == View.NO_ID) ViewCompat.generateViewId() else id
        findViewById<ImageView>(R.id.ad_infocar_source_image).setOnClickListener {
            val bottomSheetDialog = InfocarInfoBottomSheet()
            bottomSheetDialog.show(
                (context as AppCompatActivity).supportFragmentManager,
                "infocar_info_bottom_sheet"
            )
        }
    }

    /**
     * The serialized state is stored next to the superclass state only when a state exists.
     * Otherwise only the superclass state is saved.
     */
    override fun onSaveInstanceState(): Parcelable? =
        currentState?.let { ViewStateHelper.saveState(this, StateSerializer.serialize(it), super.onSaveInstanceState()) }
            ?: super.onSaveInstanceState()

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(ViewStateHelper.restoreSuperState(this, state))
        // The restored state is not drawn here; onAttachedToWindow renders it.
        currentState = ViewStateHelper.restoreState(this, state)?.let(StateSerializer::deserialize)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        render(currentState)
    }

    override fun onDetachedFromWindow() {
        // cancelChildren leaves viewJob active, so a later attach can still launch new renders.
        viewJob.cancelChildren()
        super.onDetachedFromWindow()
    }

    fun bindAd(ad: Ad) {
        // Binding the same ad again does nothing, which keeps a restored LoadedState from being
        // reloaded. A detached view defers rendering to onAttachedToWindow.
        if (currentState?.ad?.adId() != ad.adId()) {
            currentState = ToLoadState(ad)
            if (isAttachedToWindow) render(currentState)
        }
    }

    private fun render(state: State?) {
        if (state == null) return

        launch {
            try {
                // Only ToLoadState hits the interactor. LoadedState reuses its sections, so a
                // restored view redraws without fetching.
                val sections: List<AdFeaturesSection> = when (state) {
                    is ToLoadState -> withContext(contextProvider.ioDispatcher) {
                        interactor.loadFeatures(state.ad)
                    }
                    is LoadedState -> state.sections
                }
                // An empty result keeps the view hidden.
                setVisible(sections.isNotEmpty(), true)
                val viewMap = sections.mapDataToViews()
                val sourceImage = findViewById<ImageView>(R.id.ad_infocar_source_image)
                viewMap.addViews(sourceImage.id)
                // Set only after the views are added. If loading throws, the state stays
                // ToLoadState and the next attach tries again.
                currentState = LoadedState(state.ad, sections)
            } catch (t: Throwable) {
                Logger.error(t)
            }
        }
    }

    /**
     * Each section contributes its label factory followed by one factory per feature. For example,
     * sections with 3 and 2 features give 2 + 3 + 2 = 7 factories.
     */
    private fun List<AdFeaturesSection>.mapDataToViews(): List<ConstraintSet.(Int) -> View> {
        val viewList: MutableList<ConstraintSet.(Int) -> View> = mutableListOf()
        this.forEach { (label, features) ->
            viewList.add(buildLabelView(label))
            viewList.addAll(features.map { it.toView() })
        }
        return viewList
    }

    /**
     * Section labels get a larger top margin (spacing_xl) than parameter rows (spacing_sm), which
     * visually separates the sections.
     */
    private fun buildLabelView(label: String): ConstraintSet.(Int) -> View = { id ->
        constrainWidth(id, ConstraintSet.MATCH_CONSTRAINT)
        constrainHeight(id, ConstraintSet.WRAP_CONTENT)
        setMargin(id, ConstraintSet.TOP, context.resources.getDimensionPixelSize(R.dimen.spacing_xl))
        (View.inflate(context, R.layout.ad_params_section_label_text_view, null) as TextView).apply {
            text = label
            this.id = id
        }
    }

    private fun buildParamView(paramTitle: String, paramValue: String): ConstraintSet.(Int) -> View = { id ->
        constrainWidth(id, ConstraintSet.MATCH_CONSTRAINT)
        constrainHeight(id, ConstraintSet.WRAP_CONTENT)
        setMargin(id, ConstraintSet.TOP, context.resources.getDimensionPixelSize(R.dimen.spacing_sm))
        AdParam(context).apply {
            this.id = id
            setAdParam(paramTitle, paramValue)
        }
    }

    // Stacks the views vertically, each one below the previous, starting under previousId
    private fun List<ConstraintSet.(Int) -> View>.addViews(previousId: Int) {
        // The fold passes each new id on as the next anchor, giving the chain source image → label
        // → row → row.
        this.fold(previousId) { anchorId, builder ->
            val viewId = ViewCompat.generateViewId()
            val constraintSet = ConstraintSet().apply {
                // Cloning first copies the constraints of the existing children, so applyTo keeps
                // their layout while it adds the new view's constraints.
                clone(this@AdInfocarView)
                connect(viewId, ConstraintSet.TOP, anchorId, ConstraintSet.BOTTOM)
                connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            // The builder runs with this constraint set as receiver, so its width, height and
            // margin apply to viewId before the view is added.
            addView(constraintSet.builder(viewId))
            constraintSet.applyTo(this@AdInfocarView)
            viewId
        }
    }

    private fun AdFeature.toView() =
        buildParamView(paramTitle = label, paramValue = value)
}
