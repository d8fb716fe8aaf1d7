/*
 * Adapts a block-building call to a Kotlin one-argument function: the constructor captures a
 * ProSellerVisibility and five booleans, and invoke casts its receiver to BlockBuilder and hands
 * all of them to AdDetailBlockGroups.INSTANCE.buildFormBlocks.
 */
package addetail.blocks;

import adbuilder.BlockBuilder;

import kotlin.jvm.functions.Function1;

import shipping.promotion.ProSellerVisibility;

public final class ItemSortLambda implements Function1 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final ProSellerVisibility visibility;
    public final boolean fifthFlag;

    /**
     * The parameters arrive with visibility first, in a different order from the field
     * declarations, so callers must follow this parameter order.
     */
    public /* synthetic */ ItemSortLambda(ProSellerVisibility visibility, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.visibility = visibility;
        this.fifthFlag = fifthFlag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiver) {
        // The receiver must be a BlockBuilder or the cast throws ClassCastException; the
        // function's value is Unit once the blocks are built.
        AdDetailBlockGroups.INSTANCE.buildFormBlocks(this.visibility, (BlockBuilder) receiver, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.fifthFlag);
        return kotlin.Unit.INSTANCE;
    }
}
