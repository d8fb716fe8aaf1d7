/*
 * Custom view that shows a seal as a logo image or a text name, or hides itself, following the
 * FenveTorState published by a bound FenveTorViewModelImpl. bind loads the view model, sends
 * clicks to its tracking, and observes its state and events with the hosting activity as owner.
 * Attach and detach add and remove those same observers again. bindState handles state,
 * FenveTorObserver handles events, and the view's own attach and detach are reported to a
 * LifecycleHolder exposed as its lifecycle.
 */
package it.subito.fenvetor.impl

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.campaigns.UrlLauncher
import app.lifecycle4.LifecycleHolder
import app.lifecycle4.LifecycleOwner2
import app.ui3.getAppCompatActivity
import app.ui3.hide
import app.ui3.setVisibleOrGone
import app.ui3.show
import com.bumptech.glide.Glide
import javax.inject.Inject
import binding.bind
class FenveTorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner2 {

    @Inject lateinit var navigator: UrlLauncher

    @Inject lateinit var viewModel: FenveTorRouter

    private val lifecycleRegistry = LifecycleHolder()

    private var boundViewModel: FenveTorViewModelImpl? = null
    /**
     * Looked up lazily after init has inflated the layout; the !! throws if the layout lacks these
     * ids.
     */
    private val fenveTorLogoImageView by lazy { findViewById<ImageView>(R.id.logoImageView)!! }
    private val fenveTorNameTextView by lazy { findViewById<TextView>(R.id.nameTextView)!! }

    init {
        bind(this)
        // Inflates the layout with this view as parent, so its children become direct children of
        // this ConstraintLayout.
        View.inflate(context, R.layout.quality_seal_view, this)

        background = ContextCompat.getDrawable(context, R.drawable.quality_seal_background)
    }

    @Suppress("UNCHECKED_CAST")
    private val stateObserver = ViewModelObserver(this, 0) as Observer<FenveTorState>

    private val eventObserver = FenveTorObserver(this, context)

    override fun getLifecycle() = lifecycleRegistry.lifecycle

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.onAttach()
        // Only a bound view re-subscribes; before bind, boundViewModel is null and attaching adds
        // no observers.
        boundViewModel?.let {
            it.state.observe(getAppCompatActivity(), stateObserver)
            it.events.observe(getAppCompatActivity(), eventObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.onDetach()
        boundViewModel?.let {
            it.state.removeObserver(stateObserver)
            it.events.removeObserver(eventObserver)
        }
    }

    fun bind(viewModel: FenveTorViewModelImpl) {
        // load sets the first state synchronously, so the state observer added below receives it
        // as soon as the activity is started.
        viewModel.load()
        setOnClickListener { viewModel.trackClick() }

        // The activity is the lifecycle owner here, not this view's own lifecycle.
        // The observers are removed on detach and added again on attach.
        boundViewModel = viewModel
        viewModel.state.observe(getAppCompatActivity(), stateObserver)
        viewModel.events.observe(getAppCompatActivity(), eventObserver)
    }

    companion object {

        /** The state observer's body (ViewModelObserver, case 0). */
        @JvmStatic
        fun bindState(view: FenveTorView, state: FenveTorState) {
            val isHidden = state is FenveTorState.Hidden

            // Hidden makes the view GONE, taking no layout space; any other state makes it
            // visible.
            view.setVisibleOrGone(!isHidden, false)

            if (!isHidden) {
                when (state) {
                    is FenveTorState.AvailableLogo -> {
                        // Name and logo are toggled as a pair, so only one of them is visible for
                        // a given state.
                        view.fenveTorNameTextView.hide(false)
                        view.fenveTorLogoImageView.show(false)

                        // The logo is a drawable resource id resolved by
                        // FenveTorLogoResolverImpl.
                        Glide.with(view).`as`(Drawable::class.java)
                            .load(state.logoResId)
                            .into(view.fenveTorLogoImageView)
                    }

                    is FenveTorState.AvailableName -> {
                        view.fenveTorNameTextView.show(false)
                        view.fenveTorLogoImageView.hide(false)

                        view.fenveTorNameTextView.text = state.name
                    }

                    // Not reached, since the check above excludes Hidden.
                    FenveTorState.Hidden -> Unit
                }
            }
        }
    }

}
