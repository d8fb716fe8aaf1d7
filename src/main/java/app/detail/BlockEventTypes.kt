package app.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.contact.ContactMethod
import blocks.BlockActionEvent

/** A block asks the ad detail to start a screen, with the transition's extras and shared views if any. */
class ActivityLaunchRequest @JvmOverloads constructor(
    val intent: Intent,
    private val extras: Bundle? = null,
    private val sharedElements: Map<View, String>? = null,
) : ShareTransitionData(0) {
    override fun getExtras(): Bundle? = extras
    override fun getSharedElements(): Map<View, String>? = sharedElements
}

/** A block asks the ad detail to start a screen for a result under requestCode. */
class ActivityStartForResult(
    val intent: Intent,
    private val extras: Bundle?,
    private val sharedElements: Map<View, String>?,
    val requestCode: Int,
) : ShareTransitionData(0) {
    override fun getExtras(): Bundle? = extras
    override fun getSharedElements(): Map<View, String>? = sharedElements
}

/** A screen that a block started has answered: its extras, request and result codes, handed to every block. */
class BlockEventWithResult(val data: Map<*, *>, val requestCode: Int, val resultCode: Int) : SealedBlock(0)

/** The user chose a contact method in a block. */
class BlockEventWithAction(val action: ContactMethod?) : BlockActionEvent()

/** A block asks to close the ad detail screen; the screen's handler finishes it. */
object BlockRetry : IntentionItemBase(0)
