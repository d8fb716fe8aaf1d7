/*
 * Wraps a LinkedList as a Queue that keeps the newest element first, without duplicates, capped at
 * ten. Adding an element equal to one already present moves it to the front. Adding a new element
 * to a full queue drops the oldest one at the tail first. offer and addAll follow the same rule,
 * while the other members pass straight to the list.
 */
package location.history

import it.subito.geoautocomplete.impl.RecentSuggestion
import java.util.LinkedList
import java.util.Queue

class RecentQueue<E>(size: Int) : Queue<E> {
    /**
     * Fixed at 10, whatever size is given to the constructor.
     */
    private val maxSize: Int = 10
    private val items: LinkedList<E> = LinkedList<E>()
    override fun remove(): E {
        return items.remove()
    }
    override fun remove(element: E): Boolean {
        return items.remove(element)
    }
    fun removeSuggestion(suggestion: RecentSuggestion?): Boolean {
        // Removes the first element equal to the suggestion and returns whether one was found.
        return items.removeFirstOccurrence(suggestion as E)
    }
    override fun add(element: E): Boolean {
        // Example: re-adding an existing item removes it first, so the size stays the same and
        // nothing is dropped; adding a new item to ten entries drops the last one, then puts the
        // new item at index 0.
        val removed = items.removeFirstOccurrence(element)
        if (!removed) {
            if (items.size == maxSize) {
                items.removeLast()
            }
        }
        return items.offerFirst(element)
    }
    override fun addAll(elements: Collection<E>): Boolean {
        var changed = false
        for (element in elements) {
            // changed is true once any add returns true, which for a non-empty input is the first
            // add.
            changed =  changed or add(element)
        }
        return changed
    }
    override fun clear() {
        return items.clear()
    }
    override fun contains(element: E): Boolean {
        return items.contains(element)
    }
    override fun containsAll(elements: Collection<E>): Boolean {
        return items.containsAll(elements)
    }
    override val size: Int
        get() = items.size

    override fun element(): E {
        return items.element()
    }
    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }
    override fun iterator(): MutableIterator<E> {
        return items.iterator()
    }
    override fun offer(element: E): Boolean {
        return add(element)
    }
    /**
     * peek and poll return null on an empty queue, where element and remove() throw
     * NoSuchElementException.
     */
    override fun peek(): E? {
        return items.peek()
    }
    override fun poll(): E? {
        return items.poll()
    }
    override fun removeAll(elements: Collection<E>): Boolean {
        return items.removeAll(elements)
    }
    override fun retainAll(elements: Collection<E>): Boolean {
        return items.retainAll(elements)
    }
}
