/*
 * Keeps recent location suggestions in memory, persists them through LocationHistoryStorage and
 * publishes each new list through a BehaviorSubject. The constructor loads the stored history once
 * and emits it. Every successful add or remove saves the whole list and then emits a fresh
 * snapshot, so a new subscriber gets the latest list at once.
 */
package location.history

import io.reactivex.subjects.BehaviorSubject
import it.subito.geoautocomplete.impl.RecentSuggestion

class LocationHistoryManager(
    private val locationHistoryStorage: LocationHistoryStorage,
) {
    /**
     * RecentQueue does not read its size argument; its cap is its own maxSize of 10.
     */
    private val recents = RecentQueue<RecentSuggestion>(0)
    private val historySubject =
        BehaviorSubject.create<List<RecentSuggestion>>()
    init {
        recents.clear()
        // stored newest first; each add goes to the front, so add in reverse
        recents.addAll(locationHistoryStorage.loadHistory().reversed())
        historySubject.onNext(recents.toList())
    }
    fun removeRecent(recentSuggestion: RecentSuggestion): Boolean {
        val result = recents.removeSuggestion(recentSuggestion)
        if (result) {
            val mylist = recents.toList()
            locationHistoryStorage.saveHistory(mylist)
            // Emitting a copy keeps subscribers from seeing later changes to the queue.
            historySubject.onNext(recents.toList())
        }
        return result
    }
    fun getHistorySubject(): BehaviorSubject<List<RecentSuggestion>> {
        return historySubject
    }
    fun addRecent(recentSuggestion: RecentSuggestion) {
        // RecentQueue.add returns the result of LinkedList.offerFirst, which is true, so every add
        // saves and emits.
        val result = recents.add(recentSuggestion)
        if (result) {
            val mylist = recents.toList()
            locationHistoryStorage.saveHistory(mylist)
            historySubject.onNext(recents.toList())
        }
    }
}
