/*
 * Shows an ad's feature sections as a vertical stack of section headers and label/value rows,
 * built at run time inside a ConstraintLayout. setAd records a ToLoadState. Once the view is
 * attached, render fetches the sections from the interactor, turns them into view factories with
 * buildParams and chains each produced view below the last one. A finished render stores a
 * LoadedState, which later attaches redraw from and which is ProtoBuf-encoded into the saved
 * instance state.
 */
package it.subito.addetail.impl.ui.blocks.infocar.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import ads2.Ad
import ads2.AdFeaturesSection
import adinfo.getTypeLabel
import binding.bind
import it.subito.addetail.impl.ui.blocks.infocar.InfocarInteractor
import it.subito.common.ui.view.ViewStateBundle
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import app.logging.Logs
import kotlinx.serialization.protobuf.ProtoBuf
import addetail.viewbinding.InfocarBinding
import viewstate.extractSuperState
import app.ui3.hide
import app.ui3.setVisibleOrGone

class AdInfocarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CoroutineScope {

    /**
     * Both must be assigned before a render is launched, because coroutineContext and render read
     * them and reading an unassigned lateinit throws.
     */
    lateinit var interactor: InfocarInteractor
    lateinit var contextProvider: DispatcherProvider

    /**
     * Null until setAd or a restore sets it; a ToLoadState still needs fetching, while a
     * LoadedState carries its sections.
     */
    private var state: State? = null

    /**
     * Only its children are cancelled on detach, so the job itself stays active and later launches
     * still run.
     */
    private val job = Job()

    private val binding: InfocarBinding

    init {
        bind(this)
        binding = InfocarBinding.inflate(LayoutInflater.from(context), this)
        hide(false)
        binding.imageView.setOnClickListener {
            // The view's context must be an AppCompatActivity, or this cast throws on click.
            InfocarInfoBottomSheet().show(
                (context as AppCompatActivity).supportFragmentManager,
                InfocarInfoBottomSheet::class.java.name
            )
        }
    }

    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + job

    /**
     * A setAd made before attaching only stores the state, and rendering happens here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        state?.let {
            launch {
                render(it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        job.cancelChildren()
        super.onDetachedFromWindow()
    }

    /**
     * Without a ViewStateBundle holding view_state bytes, state becomes null and attaching renders
     * nothing.
     */
    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        super.onRestoreInstanceState(extractSuperState(parcelable))
        val bytes =
            (parcelable as? ViewStateBundle)?.bundle?.getByteArray("view_state")
        state = bytes?.let {
            ProtoBuf.decodeFromByteArray(State.serializer(), it)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // With no state the default saved state is used; otherwise the super state and the encoded
        // state are bundled under the keys onRestoreInstanceState reads.
        return state?.let {
            val bytes = ProtoBuf.encodeToByteArray(State.serializer(), it)
            val bundle = Bundle()
            bundle.putParcelable("view_super_state", super.onSaveInstanceState())
            bundle.putByteArray("view_state", bytes)
            ViewStateBundle(bundle)
        } ?: super.onSaveInstanceState()
    }

    fun setAd(ad: Ad) {
        // The same ad is already shown or loading
        if (state?.ad?.getTypeLabel() == ad.getTypeLabel()) {
            return
        }

        state = ToLoadState(ad)
        if (isAttachedToWindow) {
            state?.let {
                launch {
                    render(it)
                }
            }
        }
    }

    private suspend fun render(state: State) {
        try {
            // A ToLoadState is fetched off the main dispatcher, while a LoadedState reuses its
            // sections.
            val paramSections = when (state) {
                is ToLoadState -> withContext(contextProvider.applicationScope) {
                    @Suppress("UNCHECKED_CAST")
                    interactor.getData(state.ad) as List<AdFeaturesSection>
                }
                is LoadedState -> state.sections
            }

            setVisibleOrGone(paramSections.isNotEmpty(), true)

            // Each generated view is anchored below the previous one
            var viewId = binding.imageView.id
            buildParams(paramSections).forEach {
                val newViewId = ViewCompat.generateViewId()
                // Cloning keeps the existing constraints; the new id is pinned below the previous
                // view and to both parent edges, and the factory adds size and margin.
                val constraintSets = ConstraintSet().apply {
                    clone(this@AdInfocarView)
                    connect(newViewId, ConstraintSet.TOP, viewId, ConstraintSet.BOTTOM)
                    connect(newViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(newViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                }

                // The view is added before applyTo so the set finds the new child and constrains
                // it.
                this.addView(it(constraintSets, newViewId))
                constraintSets.applyTo(this)

                viewId = newViewId
            }

            this.state = LoadedState(state.ad, paramSections)
        } catch (exception: Throwable) {
            Logs.forest.error(exception)
        }
    }

    /**
     * For sections with 3 and 1 features this yields header, 3 rows, header, 1 row, which is six
     * factories in stacking order.
     */
    private fun buildParams(sections: List<AdFeaturesSection>): MutableList<(ConstraintSet, Int) -> View> {
        return sections.mapTo(mutableListOf()) { section ->
            val titleViewFactory = listOf<(ConstraintSet, Int) -> View>(TitleViewFactory(this, section.label))
            val adParamViewFactory = section.features
                .map { feature ->
                    AdParamViewFactory(
                        infocarView = this@AdInfocarView,
                        name = feature.label,
                        value = feature.displayValue
                    )
                }

            titleViewFactory + adParamViewFactory
        }.flatten().toMutableList()
    }
}
