/*
 * Gallery screen in an MVI setup. User actions become GalleryViewIntent values sent through
 * mviDelegate, and the injected model answers with GalleryViewState snapshots and one-shot
 * GalleryEffect events that the two observers render. MviBinder.bind in onViewCreated ties the
 * model and the view to the view lifecycle. State sets list or empty visibility, grid contents and
 * the add button. Effects launch the picker, scroll, show dialogs and snackbars, and close the
 * activity with or without a result.
 */
package it.subito.adingallery.impl.gallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.snackbar.BaseTransientBottomBar
import app.event.OneShotValue
import app.ui3.hide
import app.ui3.setVisibleOrGone
import app.ui3.show
import injection.FragmentInjector
import it.subito.adingallery.impl.R
import ui.binding.ListScreenBinding
import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.NotificationSnackbar
import it.subito.common.ui.widget.SnackbarProvider
import it.subito.common.ui.utils.throttleFirstClicksOnView
import it.subito.vertical.api.view.widget.DialogButtonConfiguration
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.mvi.MviBinder
import app.mvi.MviScreen
import app.mvi.MviView
import app.mvi.MviViewModel2
import gallery2.GalleryDragCallback
import cactus.tokens.toSpacings
import gallery2.GridSpacingItemDecoration2
import it.subito.common.ui.viewBinding

class GalleryFragment : Fragment(R.layout.list_screen),
    MviScreen,
    MviView<GalleryViewState, GalleryEffect, GalleryViewIntent> {

    @Inject
    lateinit var snackbarProxy: SnackbarProvider

    @Inject
    lateinit var model: GalleryContract

    /**
     * Holds outgoing view intents; both dispatchViewIntent and viewIntentLiveData go through it.
     */
    private val mviDelegate = MviViewModel2<GalleryViewState, GalleryEffect, GalleryViewIntent>()

    private val binding by viewBinding(ListScreenBinding::bind)

    /**
     * Always enabled, so every system back press becomes a BackButtonPressed intent instead of
     * popping the activity directly.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() =
            dispatchViewIntent(GalleryViewIntent.BackButtonPressed)
    }

    private val adapter by lazy(BottomBarStateFactory(this))

    /**
     * Hides the add button while an item is dragged and shows it again when the drag ends.
     */
    private val touchCallback by lazy {
        GalleryDragCallback(adapter) { isDragging: Boolean ->
            if (isDragging) {
                binding.button.hide(false)
            } else {
                binding.button.show(false)
            }
        }
    }

    private val itemTouchHelper by lazy {
        ItemTouchHelper(touchCallback)
    }

    /**
     * In the two-column grid, position 0 fills a whole row and every other item takes one column;
     * for example, 5 items lay out as rows of 1, 2 and 2.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (position == 0) 2 else 1
        }
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created; launching later from an effect is allowed.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PhotoPickerResultCallback(this)
    )

    /**
     * isEmptyState swaps the info layout and the list, the whole grid list is resubmitted on each
     * state, and the add button follows isAddEnabled.
     */
    private val viewStateObserverImpl = Observer<GalleryViewState> { state ->
        binding.info.infoLayout.setVisibleOrGone(state.isEmptyState, true)
        binding.list.setVisibleOrGone(state.isEmptyState.not(), true)

        adapter.submitList(state.gridElements)

        binding.button.isEnabled = state.isAddEnabled
    }

    /**
     * Each event is unwrapped with consume(), and a null result skips it.
     */
    private val sideEffectObserverImpl = Observer<OneShotValue<GalleryEffect>> { event ->
        event.consume()?.let { ev ->
            when (ev) {
                is GalleryEffect.ShowGallery -> {
                    // The list gets its adapter only here, after the spacing decoration, so it
                    // shows nothing until ShowGallery arrives; ev.gridBottomSpacing sets the
                    // bottom gap.
                    binding.list.addItemDecoration(
                        GridSpacingItemDecoration2(resources.toSpacings.medium, ev.gridBottomSpacing)
                    )
                    binding.list.adapter = adapter
                }
                is GalleryEffect.StartImagePickingFlow -> {
                    imagePickerLauncher.launch(ev.intent)
                }

                GalleryEffect.ScrollToBottom -> {
                    // Targets the last adapter position, for example position 6 for 7 items.
                    binding.list.smoothScrollToPosition(adapter.itemCount - 1)
                }

                GalleryEffect.ClosePage -> {
                    activity?.finish()
                }

                is GalleryEffect.ClosePageWithResult -> {
                    // The result is set before finish() so the caller receives RESULT_OK with this
                    // intent.
                    activity?.setResult(Activity.RESULT_OK, ev.intent)
                    activity?.finish()
                }

                GalleryEffect.ShowAlertAbortFlowPopup -> {
                    VerticalCactusDialogFragment.Factory.newInstance(
                        title = getString(R.string.message_dialog_title),
                        content = getString(R.string.message_dialog_subtitle),
                        positiveButtonConfiguration = DialogButtonConfiguration(
                            text = getString(R.string.image_photo_pick_dialog_exit),
                            type = DialogButtonConfiguration.ButtonType.SOLID,
                        ),
                        negativeButtonConfiguration = DialogButtonConfiguration(
                            text = getString(R.string.edit_item_cancel_ad_edit),
                            type = DialogButtonConfiguration.ButtonType.TEXT,
                        ),
                        isCancelable = true
                    ).show(childFragmentManager, "abortDialog")
                    // Both listeners use this fragment as their lifecycle owner, so button results
                    // arrive only while it is at least started; the request keys must match the
                    // ones the dialog posts.
                    childFragmentManager.setFragmentResultListener(
                        "positive_button_request",
                        this@GalleryFragment,
                        PositiveButtonListener(this@GalleryFragment)
                    )
                    childFragmentManager.setFragmentResultListener(
                        "negative_button_request",
                        this@GalleryFragment,
                        NegativeButtonListener(this@GalleryFragment)
                    )
                }

                is GalleryEffect.ShowError -> {
                    // The provider's snackbar is cast to NotificationSnackbar, and the cast throws
                    // if another type comes back; the snackbar sits above the activity's
                    // advertiseButton when that view exists.
                    with(
                        snackbarProxy.createSnackbar(
                            0,
                            ev.message,
                            binding.frame
                        ) as NotificationSnackbar
                    ) {
                        setSize(CactusNotificationView.Size.MEDIUM)
                        setType(CactusNotificationView.Type.NEGATIVE)
                        anchorView = activity?.findViewById(R.id.advertiseButton)
                        animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
                        show()
                    }
                }
            }
        }
    }

    override fun dispatchViewIntent(viewIntent: GalleryViewIntent) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }

    override val sideEffectObserver: Observer<OneShotValue<GalleryEffect>> get() = sideEffectObserverImpl

    override val viewStateObserver: Observer<GalleryViewState> get() = viewStateObserverImpl

    override val viewIntentLiveData: MutableLiveData<OneShotValue<GalleryViewIntent>> get() = mviDelegate.viewIntentLiveData

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that model and snackbarProxy are set before any
        // later callback reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes first so the model receives the intents sent below, such as the frame
        // height and clicks.
        MviBinder.bind(this, model, viewLifecycleOwner)
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = spanSizeLookup
        binding.list.layoutManager = gridLayoutManager
        itemTouchHelper.attachToRecyclerView(binding.list)
        // The listener removes itself on the first layout, so AddPhotoContainerDisplayed is sent
        // once per view with the frame's measured pixel height.
        if (binding.frame.viewTreeObserver.isAlive) {
            binding.frame.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val height = binding.frame.height
                    dispatchViewIntent(GalleryViewIntent.AddPhotoContainerDisplayed(height))
                }
            })
        }

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed;
        // throttling drops quick repeat taps after the first.
        binding.button.throttleFirstClicksOnView()
            .onEach { dispatchViewIntent(GalleryViewIntent.AddPhotoClicked) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.title.setOnClickListener(ConfirmButtonClickListener(this))
        binding.toolbar.title = getString(R.string.ad_photo_title)
        binding.toolbar.setNavigationIcon(it.subito.vertical.api.R.drawable.ui_res_arrow_back_default_24)
        // The toolbar arrow reuses the back callback, so both back paths send the same intent.
        binding.toolbar.setNavigationOnClickListener { backPressedCallback.handleOnBackPressed() }

        // Tied to viewLifecycleOwner, so the callback is removed with the view and added again
        // with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }
}
