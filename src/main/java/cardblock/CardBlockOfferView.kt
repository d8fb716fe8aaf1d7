package cardblock

import androidx.lifecycle.LifecycleOwner
import it.subito.campaigns.api.models.Step

/** The card block's offer dialog as its presenter drives it: the modal's texts, image and steps, the partner's link. */
interface CardBlockOfferView : LifecycleOwner {
    fun setTitle(title: String)
    fun setSubtitle(subtitle: String?)
    fun setImageUrl(imageUrl: String)
    fun setCtaText(cta: String)
    fun setSteps(steps: List<Step>)
    fun setNotes(notes: String)
    fun openUrl()
    fun dismiss()
}
