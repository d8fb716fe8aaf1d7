/*
 * Ad-detail block that shows itself with a tappable label when the interactor returns a link for
 * the ad, and hides itself otherwise. Tapping the label opens a bottom sheet for that URL. The
 * interactor is a lateinit property, so it must be assigned before bind(ad) is called.
 */
package it.subito.addetail.impl.ui.blocks.motociclismo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import ads2.Ad
import it.subito.addetail.R
import it.subito.common.ui.extensions.hide
import it.subito.common.ui.extensions.show
import it.subito.common.ui.widget.CactusTextView
import binding.bind
import javax.inject.Inject

class AdMotociclismoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Inject lateinit var interactor: AdMotociclismoInteractor

    init {
        bind(this)
        inflate(context, R.layout.motociclismo_layout, this)
    }

    fun bind(ad: Ad) {
        // Only a Link result makes the block visible; None hides it.
        when(val result = interactor.interact(ad)) {
            is AdMotociclismoResult.Link -> {
                this@AdMotociclismoView.show()
                // A later bind with a link sets a new listener on the label, replacing the old
                // one, so the label opens the newest URL.
                setupClickListener(result.url)
            }
            AdMotociclismoResult.None -> {
                this@AdMotociclismoView.hide()
            }
        }
    }

    private fun setupClickListener(url: String) {
        this.findViewById<CactusTextView>(R.id.adMotociclismoLabelTextView)
            .setOnClickListener {
                // Open the Bottom Sheet.
                val bottomSheet = MotoBottomSheet.newInstance(url)
                // The cast requires the view's context to be an AppCompatActivity; any other
                // context throws ClassCastException on tap.
                bottomSheet.show(
                    (context as AppCompatActivity).supportFragmentManager,
                    "motociclismo_bottom_sheet"
                )
            }
    }
}
