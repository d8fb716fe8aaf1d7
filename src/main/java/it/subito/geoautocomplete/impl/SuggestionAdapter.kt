/*
 * RecyclerView adapter for a mixed list of suggestions, diffing submitted lists in the background
 * through AsyncListDiffer. Each suggestion subtype maps to a fixed view-type number, which decides
 * both the holder created and how it is bound. Row clicks reach two PublishSubjects through the
 * companion emit helpers: one recent-row callback feeds a separate stream, and every other click
 * feeds the shared suggestion stream. Both exposed streams are debounced by 200 ms, so taps
 * arriving less than 200 ms apart yield only the last one.
 */
package it.subito.geoautocomplete.impl

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameProgressBinding
import app.ui.binding.IconTextBinding
import app.ui.binding.RootLayoutBinding
import app.ui.binding.TextFrameBinding
import app.ui.binding.TextFrameItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SuggestionAdapter() : RecyclerView.Adapter<SuggestionViewHolder<*>>() {

    /**
     * PublishSubject is hot, so clicks emitted while nothing subscribes are dropped.
     */
    private val suggestionClicks = PublishSubject.create<Suggestion>()
    private val recentSuggestionClicks = PublishSubject.create<RecentSuggestion>()
    /**
     * Every read goes through differ.currentList, which changes only after an asynchronous diff
     * has been dispatched.
     */
    private val differ = AsyncListDiffer(this, SuggestionDiffCallback())

    /**
     * Each call returns a new debounced Observable over the same subject.
     */
    fun observeRecentSuggestions(): Observable<RecentSuggestion> =
        recentSuggestionClicks.debounce(
            DEBOUNCE_SUGGESTIONS_CLICK_MILLIS,
            TimeUnit.MILLISECONDS
        )

    fun observeSuggestions(): Observable<Suggestion> = suggestionClicks.debounce(
        DEBOUNCE_SUGGESTIONS_CLICK_MILLIS,
        TimeUnit.MILLISECONDS
    )

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * With no else branch, the compiler requires this to cover every Suggestion subtype. The
     * numbers must match the cases in onCreateViewHolder, or creation throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (differ.currentList[position]) {
            is CurrentSuggestion -> 0
            is ItalySuggestion -> 1
            is LocationSuggestion -> 2
            is TutorialSuggestion -> 3
            is NoResultsSuggestion -> 4
            is NoNetworkSuggestion -> 5
            is RecentSuggestion -> 6
        }
    }

    fun getItems(): List<Suggestion> {
        return differ.currentList
    }

    /**
     * Rebuilds the list in order, replacing each CurrentSuggestion with a new one built from the
     * flag and keeping every other item. For example, [Current, Location] becomes [Current(flag),
     * Location]. A new list instance is needed because AsyncListDiffer ignores resubmission of the
     * same instance.
     */
    fun setCurrentLocationEnabled(isCurrentLocationEnabled: Boolean) {
        val currentItems = differ.currentList
        val newItems = ArrayList<Suggestion>(currentItems.size)
        for (item in currentItems) {
            when (item) {
                is CurrentSuggestion -> newItems.add(
                    CurrentSuggestion(
                        isCurrentLocationEnabled
                    )
                )

                else -> newItems.add(item)
            }
        }
        submitItems(newItems)
    }

    /**
     * Replaces the whole list; SuggestionDiffCallback decides which rows count as moved, changed
     * or inserted.
     */
    fun submitItems(newItems: List<Suggestion>) {
        differ.submitList(newItems)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SuggestionViewHolder<*> {
        when (viewType) {
            0 -> {
                val layoutInflater = LayoutInflater.from(parent.context)

                // Listener lambdas capture this adapter and forward to the companion emit helpers.
                return CurrentSuggestionViewHolder(
                    binding = FrameProgressBinding.inflate(layoutInflater, parent),
                    onItemClickListener = { emitSuggestion(this, it) },
                )
            }

            1 -> {
                val layoutInflater = LayoutInflater.from(parent.context)

                return ItalySuggestionViewHolder(
                    binding = TextFrameItemBinding.inflate(layoutInflater, parent),
                    onItemClickListener = { emitItalySuggestion(this, it) }
                )
            }

            2 -> {
                val layoutInflater = LayoutInflater.from(parent.context)

                return LocationSuggestionViewHolder(
                    binding = TextFrameItemBinding.inflate(layoutInflater, parent),
                    onItemClickListener = { emitLocationSuggestion(this, it) }
                )
            }

            3 -> {
                val layoutInflater = LayoutInflater.from(parent.context)

                return TutorialViewHolder(
                    RootLayoutBinding.inflate(layoutInflater, parent).root,
                )
            }

            // The empty-state and connection-error texts are set once here, since onBindViewHolder
            // does nothing for these holders.
            4 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = TextFrameBinding.inflate(layoutInflater, parent)
                return NoResultsViewHolder(binding.root).apply {
                    binding.textView.text =
                        itemView.context.getText(R.string.geoautocomplete_empty_state)
                }
            }

            5 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = TextFrameBinding.inflate(layoutInflater, parent)

                return NoNetworkViewHolder(binding.root).apply {
                    binding.textView.text =
                        itemView.context.getText(R.string.geoautocomplete_connection_error)
                }
            }

            6 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = IconTextBinding.inflate(layoutInflater, parent)

                // The first callback sends to the shared suggestion stream, the second to the
                // recent-only stream.
                return RecentSuggestionViewHolder(
                    binding,
                    { emitSelectedSuggestion(this, it) },
                    { emitRecentSuggestion(this, it) }
                )
            }
        }

        // Reached only for a view type outside 0 to 6.
        throw IllegalStateException("Unknown view type.")
    }

    /**
     * The casts rely on the holder having been created for the view type of the item at this
     * position. Tutorial, no-results and no-network rows are static and need no binding.
     */
    override fun onBindViewHolder(viewHolder: SuggestionViewHolder<*>, position: Int) {
        when (viewHolder) {
            is CurrentSuggestionViewHolder -> {
                viewHolder.bind(differ.currentList[position] as CurrentSuggestion)
            }

            is ItalySuggestionViewHolder -> {
                viewHolder.bind(differ.currentList[position] as ItalySuggestion)
            }

            is LocationSuggestionViewHolder -> {
                viewHolder.bind(differ.currentList[position] as LocationSuggestion)
            }

            is TutorialViewHolder,
            is NoResultsViewHolder,
            is NoNetworkViewHolder -> Unit

            is RecentSuggestionViewHolder -> {
                viewHolder.bind(differ.currentList[position] as RecentSuggestion)
            }
        }
    }

    companion object {
        /**
         * Quiet period shared by both click streams.
         */
        private const val DEBOUNCE_SUGGESTIONS_CLICK_MILLIS = 200L

        // Click callbacks reached through the listeners handed to the view holders.
        @JvmStatic
        fun emitSuggestion(adapter: SuggestionAdapter, suggestion: Suggestion) =
            adapter.suggestionClicks.onNext(suggestion)

        @JvmStatic
        fun emitRecentSuggestion(adapter: SuggestionAdapter, suggestion: RecentSuggestion) =
            adapter.recentSuggestionClicks.onNext(suggestion)

        /**
         * Italy, location, selected and current clicks all feed the same subject, so subscribers
         * cannot tell them apart by stream.
         */
        @JvmStatic
        fun emitItalySuggestion(adapter: SuggestionAdapter, suggestion: Suggestion) =
            adapter.suggestionClicks.onNext(suggestion)

        @JvmStatic
        fun emitLocationSuggestion(adapter: SuggestionAdapter, suggestion: Suggestion) =
            adapter.suggestionClicks.onNext(suggestion)

        @JvmStatic
        fun emitSelectedSuggestion(adapter: SuggestionAdapter, suggestion: Suggestion) =
            adapter.suggestionClicks.onNext(suggestion)
    }
}
