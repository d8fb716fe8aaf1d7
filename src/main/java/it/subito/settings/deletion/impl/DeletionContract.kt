package it.subito.settings.deletion.impl

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

interface DeletionContract {

    abstract class ViewModel : androidx.lifecycle.ViewModel() {

        /**
         * Actions the host activity has to perform, such as opening the login or closing.
         */
        abstract val requestSubject: PublishSubject<DeletionDialogAction>

        /**
         * The activity subscribes on the background scheduler and renders on the UI scheduler.
         */
        abstract fun observeState(): Observable<DeletionState>

        abstract fun dispatch(event: DeletionEvent)

        /**
         * Chooses between finishing the activity and navigating up.
         */
        enum class CloseTarget {
            APP,
            DEEP_LINK,
        }
    }
}
