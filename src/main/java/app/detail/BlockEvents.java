/*
 * Declares a setter for a listener that takes SealedBlock values, plus a method that receives a
 * block to notify about.
 */
package app.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface BlockEvents {

    void setBlockListener(@NotNull Function1<? super SealedBlock, Unit> listener);

    void notifyBlock(@NotNull SealedBlock block);
}
