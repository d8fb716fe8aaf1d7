/*
 * Publishes the current Vertical through a BehaviorSubject seeded with the owner's vertical, so
 * new subscribers get the latest value at once. reset re-reads verticalOwner.vertical and emits it
 * even when unchanged; setVerticalOwner swaps the owner first.
 */
package app.vertical

import io.reactivex.subjects.BehaviorSubject
import it.subito.vertical.api.Vertical
import it.subito.vertical.api.VerticalOwners

class VerticalProvider2(
    private var verticalOwner: VerticalProvider = VerticalOwners.DEFAULT
) : StateSource {
    private val verticalSubject: BehaviorSubject<Vertical> =
        BehaviorSubject.createDefault(verticalOwner.vertical)

    override fun getStateSubject(): BehaviorSubject<Vertical> = verticalSubject

    fun setVerticalOwner(owner: VerticalProvider) {
        verticalOwner = owner
        reset()
    }

    override fun reset() {
        verticalSubject.onNext(verticalOwner.vertical)
    }
}
