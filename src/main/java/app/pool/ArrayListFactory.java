/*
 * Supplies a fresh empty ArrayList whenever the list pool in ObjectPools has none to reuse.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

final class ArrayListFactory implements ObjectPools.Factory<List> {
    @Override
    @NonNull
    public List create() {
        return new ArrayList<>();
    }
}
