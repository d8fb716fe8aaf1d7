/*
 * Declares a read-only list type with a private sublist view that maps its own indexes onto a
 * PersistentList by a fixed offset.
 */
package immutablecollections

import app.mellatec.provider.IndexChecks

public interface ImmutableList<out E : kotlin.Any?> : kotlin.collections.List<E>, kotlin.collections.Collection<E> {

    // read-only view of a range of another list, without copying it
    private class ImmutableSubList<out E : kotlin.Any?>(list: immutablecollections.PersistentList<E>, fromIndex: kotlin.Int, toIndex: kotlin.Int) : AbstractList<E>(), immutablecollections.ImmutableList<E> {
        private val list: immutablecollections.PersistentList<E>
        private val offset: kotlin.Int
        override val size: kotlin.Int
        init {
            this.list = list
            offset = fromIndex
            IndexChecks.checkRangeIndexes(fromIndex, toIndex, list.size)
            size = (toIndex - fromIndex)
        }

        override fun get(index: kotlin.Int): E {
            IndexChecks.checkElementIndex(index, size)
            return list.get(index + offset)
        }

        override fun subList(fromIndex: kotlin.Int, toIndex: kotlin.Int): kotlin.collections.List<E> {
            IndexChecks.checkRangeIndexes(fromIndex, toIndex, size)
            // A nested sublist points straight at the backing list with a combined offset instead
            // of wrapping this view. For example, subList(2,7) of ten items has offset 2 and size
            // 5. Its subList(1,3) then becomes offset 3 and size 2, so get(0) reads item 3 of the
            // backing list.
            return immutablecollections.ImmutableList.ImmutableSubList(list, fromIndex + offset, toIndex + offset)
        }
    }
}
