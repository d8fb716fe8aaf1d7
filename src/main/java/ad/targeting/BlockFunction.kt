package ad.targeting

import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.setMediumSizeDisabled
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenPresenter
import shipping.promotion.ProSellerVisibility
import addetail.blocks.CaptureLambda

/** Runs one of several lambda bodies, chosen by [caseIndex], against [target]. */
class BlockFunction(
    val target: Any,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Any caseIndex other than 0 or 1 runs the help-click branch, which needs an
        // ZalroRenPresenter target and a Unit value.
        when (caseIndex) {
            0 -> return AdParamsMapper.normalizedOrNull(target as AdParamsMapper, value as String)
            1 -> {
                with (value as BlockBuilder) {
                    // The component is added before medium size is disabled, and both calls act on
                    // the same builder.
                    addComponent(true, CaptureLambda(target as ProSellerVisibility, 1))
                    setMediumSizeDisabled()
                }
                return Unit
            }
            else -> return ZalroRenPresenter.onHelpClicked(target as ZalroRenPresenter, value as Unit)
        }
    }
}
