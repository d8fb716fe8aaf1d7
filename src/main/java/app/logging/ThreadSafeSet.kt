/*
 * A mutable set backed by a LinkedHashSet in which every operation takes the set's own monitor. It
 * keeps insertion order and returns false on duplicate adds. Iteration runs over a copy taken
 * under the lock, and removing through the iterator goes back through the locked remove.
 */
package app.logging

/**
 * Duplicates among the constructor elements collapse into one entry, keeping the first position.
 */
internal class ThreadSafeSet<T>(vararg elements: T) : MutableSet<T> {
  private val backing = linkedSetOf(*elements)
  
  override fun add(element: T): Boolean = synchronized(this) {
    backing.add(element)
  }
  
  override fun addAll(elements: Collection<T>): Boolean = synchronized(this) {
    backing.addAll(elements)
  }
  
  override fun clear() {
    synchronized(this) {
      backing.clear()
    }
  }
  
  override fun contains(element: T): Boolean {
    return synchronized(this) {
      backing.contains(element)
    }
  }
  
  override fun containsAll(elements: Collection<T>): Boolean = synchronized(this) {
    backing.containsAll(elements)
  }
  
  /**
   * The count is only exact at the moment of reading; other threads may change it once the lock is
   * released.
   */
  override val size: Int get() = synchronized(this) {
    backing.size
  }
  
  override fun isEmpty(): Boolean {
    return synchronized(this) {
      backing.isEmpty()
    }
  }
  
  // Iterates over a snapshot so callers never hold the lock
  override fun iterator(): MutableIterator<T> {
    return synchronized(this) {
      // The copy is made under the lock and then iterated without it. Removing through the
      // returned iterator removes the last returned element from this set.
      val snapshot = backing.toList().iterator()
      object : MutableIterator<T> {
        private var last: T? = null
        private var canRemove = false
        override fun hasNext(): Boolean = snapshot.hasNext()
        override fun next(): T = snapshot.next().also { last = it; canRemove = true }
        // Throws IllegalStateException unless next has been called since the last remove; if
        // another thread already removed the element, the call changes nothing.
        override fun remove() {
          check(canRemove)
          canRemove = false
          @Suppress("UNCHECKED_CAST")
          this@ThreadSafeSet.remove(last as T)
        }
      }
    }
  }
  
  override fun remove(element: T): Boolean {
    return synchronized(this) {
      backing.remove(element)
    }
  }
  
  override fun removeAll(elements: Collection<T>): Boolean {
    return synchronized(this) {
      backing.removeAll(elements)
    }
  }
  
  
  override fun retainAll(elements: Collection<T>): Boolean {
    return synchronized(this) {
      backing.retainAll(elements)
    }
  }
}
