/*
 * Declares the conversion from network delete reasons to the delete screen's own DeleteReason
 * list; the result is never null.
 */
package it.subito.syvonex.impl.delete;

import java.util.List;



import org.jetbrains.annotations.NotNull;

public interface DeleteReasonMapper {
    @NotNull
    List<DeleteReason> toDeleteReasons(List<syvonex.delete.network.DeleteReason> list);
}
