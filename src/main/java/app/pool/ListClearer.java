/*
 * Empties a list before the ObjectPools list pool stores it for reuse.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.util.List;

final class ListClearer implements ObjectPools.Resetter<List> {
    @Override
    public void reset(@NonNull List object) {
        object.clear();
    }
}
