/*
 * Builds the fullscreen gallery from the launching intent and hands everything else to the
 * presenter. onCreate inflates the binding, wires the close button and the pager's page listener,
 * then decodes the JSON extras into one FullscreenState and renders it; the presenter keeps that
 * state from then on. The shown position survives recreation through onSaveInstanceState, and
 * back, close and the pages' vertical swipes each end in a presenter call.
 */
package it.subito.mellatec.impl.fullscreen

import ad.navigation.FullscreenGalleryAdvInfo
import ad.navigation.GalleryImage
import ads2.Category2
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.mellatec.fullscreen.FullscreenListener
import app.mellatec.fullscreen.FullscreenPresenter
import app.mellatec.fullscreen.FullscreenState
import app.mellatec.fullscreen.FullscreenView
import app.screen.orientation.ScreenOrientation
import it.subito.cmp.impl.CmpProviderFactory
import it.subito.common.ui.widget.ToastProxyImpl
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import logging2.AndroidInjection

/**
 * Shows an ad's photos full screen, from the position the caller gives (the extras that
 * MellaTecRouterImpl writes), and returns the last position shown when it closes.
 */
class FullscreenGalleryActivity : AppCompatActivity(), FullscreenView, FullscreenListener {

    /**
     * onCreate and onSaveInstanceState use these right after AndroidInjection.inject, so they must
     * be set by then.
     */
    internal lateinit var presenter: FullscreenPresenter
    lateinit var cmpComponent: CmpProviderFactory
    lateinit var toastProxy: ToastProxyImpl

    val binding: FullscreenGalleryBinding by lazy { FullscreenGalleryBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener { presenter.onClose() }
        binding.pager.addOnPageChangeListener(PageSelectedListener(this))

        // A restored bundle wins over the intent: opened at 2 and swiped to 5 before a rotation,
        // currentPosition comes back as 5 while initialPosition stays 2.
        val position = savedInstanceState?.getInt(STATE_POSITION)
            ?: intent.getIntExtra("intent.arg.position", 0)
        // A missing images extra decodes as "[]", an empty list; a string that is not a JSON list
        // of GalleryImage makes decodeFromString throw.
        presenter.render(
            FullscreenState(
                images = Json.decodeFromString(
                    ListSerializer(GalleryImage.serializer()),
                    intent.getStringExtra("intent.arg.images") ?: "[]"
                ),
                initialPosition = intent.getIntExtra("intent.arg.position", 0),
                initialOrientation = cmpComponent.get() as ScreenOrientation,
                advInfo = intent.getStringExtra("intent.arg.adv-info")?.let {
                    // The adv info and the category are optional: without their extra they stay
                    // null.
                    Json.decodeFromString(FullscreenGalleryAdvInfo.serializer(), it)
                },
                currentPosition = position,
                adUrn = intent.getStringExtra("arg.urn"),
                category = intent.getStringExtra("arg.category")?.let {
                    Json.decodeFromString(Category2.serializer(), it)
                }
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_POSITION, presenter.state.currentPosition)
    }

    @Deprecated("Back returns the position shown, like the close button")
    override fun onBackPressed() {
        presenter.onClose()
    }

    /** An image page reports a vertical swipe: the gallery slides away in that direction. */
    override fun onFullscreenRequested(state: GalleryState) {
        presenter.onSwipe(state)
    }

    private companion object {
        /**
         * The one key that onSaveInstanceState writes and onCreate reads back.
         */
        const val STATE_POSITION = "state.position"
    }
}
