/*
 * Defines the view-model contract the fragment uses: fetch and save streams plus reload, save and
 * checkbox-dispatch commands.
 */
package it.subito.settings.tos.impl

import io.reactivex.Observable

abstract class TermsOfServiceContract {

    abstract class ViewModel : androidx.lifecycle.ViewModel() {
        abstract fun observeSaveState(): Observable<TosOneShotEvent>
        abstract fun observeTosState(): Observable<TosFetchState>
        abstract fun reload()
        abstract fun saveTos()
        abstract fun dispatchAction(action: TosValueState)
    }
}
