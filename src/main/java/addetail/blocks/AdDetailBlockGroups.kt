/*
 * Appends ad-detail block sequences to a BlockBuilder for different layouts. Each public builder
 * adds components in a fixed order, with a spacing call after most of them. All four may call
 * addShippingBlocks, whose three gate arguments are passed by position, so each caller's
 * differently named parameters fill them in order. Component factories are kind-numbered lambdas
 * or singleton INSTANCE items, and addGroup takes a flag plus a builder block that works on the
 * group.
 */
package addetail.blocks

import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.addGroup
import adbuilder.addPhysicalGroup
import adbuilder.setMediumSize
import adbuilder.setMediumSizeDisabled
import ads.labels.MatchResultLambda
import app.detail.BelowDescriptionCardBlock
import app.detail.BelowFeaturesCardBlock
import app.detail.GalleryPreviewItem
import app.detail.ParamDetailsItem
import app.detail.ParamsItem
import app.detail.PaymentMethodsItem
import app.detail.ShippingMethods
import app.util.FormConfigFunction
import app.validation.MultiCaseFunction
import app.validation.ValidationFunction
import shipping.promotion.ProSellerVisibility

object  AdDetailBlockGroups {

    /**
     * The order is params, then the FormConfigFunction group gated by isB2B, then the gallery
     * preview, then the description item from ItemSpanLambda(1); medium spacing follows each
     * single component.
     */
    fun buildTopBlocks(
        isB2B: Boolean,
        isUnavailable: Boolean,
        showItems: Boolean,
        showLogin: ProSellerVisibility,
        showPhotos: Boolean,
        blocks: BlockBuilder
    ) {
        addComponent (blocks, true, { ParamsItem.INSTANCE })
        setMediumSize(blocks)

        addGroup (blocks, isB2B, FormConfigFunction(1))

        addComponent (blocks, true, { GalleryPreviewItem.INSTANCE })
        setMediumSize(blocks)

        addComponent (blocks, true, ItemSpanLambda(1))
        setMediumSize(blocks)

        // Shipping blocks are added only when isUnavailable is false. showItems, showLogin and
        // showPhotos become the three gates of addShippingBlocks, in that order.
        if (!isUnavailable) {
            addShippingBlocks (
                blocks,
                showItems,
                showLogin,
                showPhotos,
            )
        }
    }


    /**
     * After the optional first block, the description, CancelLambda and ChoiceLambda components
     * are always added. isVariantBC true drops the shipping section from the middle of the list,
     * and showMultiBlock gates the MultiBlockLambda group.
     */
    fun buildFormBlocks(
        showLogin: ProSellerVisibility,
        blocks: BlockBuilder,
        isShowViewUpdated: Boolean,
        isVariantBC: Boolean,
        showItems: Boolean,
        showPhotos: Boolean,
        showMultiBlock: Boolean,
    ) {

        // Without the updated view, the list starts at the description and the spacing-disable
        // call is skipped too.
        if (isShowViewUpdated) {

            addComponent (blocks, true, MatchResultLambda(1))
            setMediumSizeDisabled(blocks)

        }
        addComponent(blocks, true, ItemSpanLambda(1))
        setMediumSize(blocks)

        addComponent(blocks, true, CancelLambda(0))
        setMediumSize(blocks)

        addComponent (blocks, true, ChoiceLambda(0))
        setMediumSize(blocks)

        if (!isVariantBC) {
        // Arguments are passed by position: showItems gates the shipping methods, showLogin drives
        // the payment methods and showPhotos gates the AdLoggingLambda group.
        addShippingBlocks(blocks, showItems, showLogin, showPhotos)
        }

        addGroup (blocks, showMultiBlock, MultiBlockLambda(0))

        addComponent(blocks, true, NumberLambda(0))
        setMediumSize(blocks)

        addComponent (blocks, true, { ParamDetailsItem.INSTANCE })
        setMediumSize(blocks)

        addComponent(blocks, true, UserLambda(1))
        setMediumSize(blocks)
    }


    /**
     * isvariantBC gates the CategoryLambda group, and isB2B true drops the shipping section, which
     * here sits between the below-description and below-features cards.
     */
    fun buildFooterBlocks(
        isvariantBC: Boolean,
        isB2B: Boolean,
        showItems: Boolean,
        showLogin: ProSellerVisibility,
        showPhotos: Boolean,
        blocks: BlockBuilder,
    ) {

        addComponent(blocks, true, ItemSpanLambda(1))
        setMediumSize(blocks)

        addGroup(blocks, isvariantBC, CategoryLambda(0))
        addComponent (blocks, true, ButtonValidationLambda(0))
        setMediumSize(blocks)

        addComponent(blocks, true, { BelowDescriptionCardBlock.INSTANCE })
        setMediumSize(blocks)

        if (!isB2B) {

            addShippingBlocks (
                blocks,
                showItems,
                showLogin,
                showPhotos,
            )
        }

        addComponent (
            blocks,
            true,
            { BelowFeaturesCardBlock.INSTANCE },
        )

        setMediumSize(blocks)
    }

    /**
     * listingAd picks between two different sequences. Both share the promoted-gated
     * PriceFormatLambda(1) group, which adds the GeoSuggestionLambda(1) component with medium
     * spacing, and both skip the shipping section when showAd is true.
     */
    fun buildAlternateBlocks(
        isShowViewUpdated: ProSellerVisibility,
        blocks: BlockBuilder,
        listingAd: Boolean,
        promoted: Boolean,
        showAd: Boolean,
        safetyReminder: Boolean,
        isShowPromoted: Boolean,
    ) {
        if (listingAd) {

            addComponent(blocks, true, MatchResultLambda(1))
            setMediumSize(blocks)

            addGroup(blocks, promoted, PriceFormatLambda(1))
            addComponent(blocks, true, ItemSpanLambda(1))

            addPhysicalGroup (
                blocks,
                { addComponent(it, true, InformativeBlockLambda(1)) },
            )
            setMediumSize(blocks)

            addComponent (
                blocks,
                true,
                { BelowDescriptionCardBlock.INSTANCE },
            )
            setMediumSize(blocks)

            if (!showAd) {
                // Here safetyReminder gates the shipping methods, the ProSellerVisibility value
                // isShowViewUpdated drives the payment methods, and isShowPromoted gates the
                // AdLoggingLambda group.
                addShippingBlocks (
                    blocks,
                    safetyReminder,
                    isShowViewUpdated,
                    isShowPromoted,
                )
            }

            addComponent(blocks, true, ValidationFunction(2))
            addComponent (
                blocks,
                true,
                CorruptionPreferencesLambda(1),
            )

            setMediumSize(blocks)

            addComponent (
                blocks,
                true,
                UserLambda(1),
            )

        } else {

            addComponent(blocks, true, MultiCaseFunction(2))
            addPhysicalGroup (
                blocks,
                ListingAdLambda(1),
            )
            setMediumSize(blocks)

            addComponent(blocks, true, AlternateFieldLambda(0))
            setMediumSize(blocks)

            addGroup(blocks, promoted, PriceFormatLambda(1))
            addComponent(blocks, true, FormValidationLambda(1))

            addComponent(blocks, true, InformativeFlowLambda(1))
            setMediumSize(blocks)

            // AdDetailActionLambda(1) yields BelowDescriptionCardBlock.INSTANCE, the same card
            // that the listingAd branch adds directly.
            addComponent(blocks, true, AdDetailActionLambda(1))
            setMediumSize(blocks)

            if (!showAd) {
                addShippingBlocks (
                    blocks,
                    safetyReminder,
                    isShowViewUpdated,
                    isShowPromoted,
                )
            }
        }
    }

    /**
     * Adds up to three groups in a fixed order, each gated separately. The payment group is
     * skipped when showPromoted is Hidden; otherwise PaymentMethodsItem gets true only for
     * VisibleWithProSeller, so any other non-Hidden value yields false. Unlike the
     * shipping-methods group, it ends with medium spacing disabled.
     */
    private fun addShippingBlocks(
        blocks: BlockBuilder,
        showReminder: Boolean,
        showPromoted: ProSellerVisibility,
        shouldSetSafetyReminder: Boolean,
    ) {
        addGroup(blocks, showReminder, { addComponent(it, true) { ShippingMethods.INSTANCE }; setMediumSize(it) })
        addGroup (
            blocks,
            showPromoted != ProSellerVisibility.Hidden,
            {
                addComponent(it, true) { PaymentMethodsItem(showPromoted == ProSellerVisibility.VisibleWithProSeller) }
                setMediumSizeDisabled(it)
            },
        )
        addGroup(blocks, shouldSetSafetyReminder, AdLoggingLambda(0))
    }
}
