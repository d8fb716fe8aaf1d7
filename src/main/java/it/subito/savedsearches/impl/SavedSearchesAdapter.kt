/*
 * Binds saved searches into RecyclerView cards. Each bind builds label/value rows from the ad
 * type, the search filters and the title-only flag. It also fills in the keyword, location and
 * category, shows a new-ads badge capped at 99+, and styles the notification button from the
 * channel settings. Card, delete and bell taps go to the three injected handlers, each given the
 * bound model. The saved-searches toggle is evaluated on every bind, so badge visibility follows
 * its current value.
 */
package it.subito.savedsearches.impl

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import recycler.ItemListAdapter
import ads2.AdLabels
import app.databinding.ItemLayoutBinding
import it.subito.common.ui.widget.CactusButtonStyles
import app.distance.format.DistanceMessageFormatter
import badge.counter.formattedLocationAndCategory
import app.toggles.savedsearches.SavedSearchesToggle
import app.toggles.savedsearches.isEnabledWithBadge
import cactus.tokens.toSpacings
import app.ui3.hide
import app.ui3.setVisibleOrGone
import app.ui3.show

internal class SavedSearchesAdapter(
    private val getFormattedLocationUseCase: DistanceMessageFormatter,
    private val savedSearchesToggle: SavedSearchesToggle,
    private val onItemClickListener: SavedSearchUpdateHandler,
    private val onDeleteClickListener: SavedSearchActionHandler,
    private val onAlertClickListener: NotificationSettingsClickAction,
) : ItemListAdapter<SavedAdSearchUIModel, RecyclerView.ViewHolder>() {

    private val diffCallback = SavedSearchItemComparator()

    /**
     * Gives the adapter an id-only identity test, so a row whose badge or filters changed still
     * counts as the same item.
     */
    override fun getItemComparator(): ((SavedAdSearchUIModel, SavedAdSearchUIModel) -> Boolean) = diffCallback

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SavedSearchViewHolder.
        val savedSearchViewHolder = holder as SavedSearchViewHolder
        val viewModel = items[position]
        savedSearchViewHolder.bind(
            viewModel = viewModel,
            getFormattedLocationUseCase = getFormattedLocationUseCase,
            itemClickListener = { onItemClickListener(viewModel) },
            deleteClickListener = { onDeleteClickListener(viewModel) },
            alertClickListener = { onAlertClickListener(viewModel) },
            isBadgeEnabled = savedSearchesToggle.evaluate().delta.isEnabledWithBadge,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SavedSearchViewHolder(
            binding = ItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    class SavedSearchViewHolder(private val binding: ItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder, not per bind: both buttons get xs spacing on all four sides.
         */
        init {
            with(itemView) {
                val notificationButtonPadding = resources.toSpacings.xs
                binding.actionButton.setPadding(
                    notificationButtonPadding,
                    notificationButtonPadding,
                    notificationButtonPadding,
                    notificationButtonPadding
                )
                val deleteButtonPadding = resources.toSpacings.xs
                binding.closeButton.setPadding(
                    deleteButtonPadding,
                    deleteButtonPadding,
                    deleteButtonPadding,
                    deleteButtonPadding
                )
            }
        }

        fun bind(
            viewModel: SavedAdSearchUIModel,
            getFormattedLocationUseCase: DistanceMessageFormatter,
            itemClickListener: () -> Unit,
            deleteClickListener: () -> Unit,
            alertClickListener: () -> Unit,
            isBadgeEnabled: Boolean,
        ) {
            val context = itemView.context
            val itemSavedAdSearch =
                viewModel.savedAdSearch.adSearch

            // Rows end up in this order: the ad type, then each search filter, then the title-only
            // row.
            val searchFilters = mutableListOf<FilterItem>()

            if (viewModel.isAdTypeVisible) {
                // A search without a first category passes "0" as the category, both here and to
                // createLabel below.
                val category = itemSavedAdSearch.firstCategory ?: "0"
                // If no label exists for this category and ad type, the ad-type row is skipped.
                AdLabels.labelFor(category, itemSavedAdSearch.adType)
                    ?.let {
                        FilterItem(
                            context.resources.getString(R.string.saved_search_ad_type_label), it
                        )
                    }
                    ?.let { searchFilters.add(it) }
            }

            // Every filter adds exactly one row.
            itemSavedAdSearch.searchFilters.forEach {
                searchFilters.add(
                    it.createLabel(
                        context,
                        itemSavedAdSearch.firstCategory ?: "0",
                        itemSavedAdSearch.adType
                    )
                )
            }

            // The title-only row needs a keyword to search titles for; a title flag with a null or
            // empty keyword adds nothing.
            if (itemSavedAdSearch.isTitleSearch && !TextUtils.isEmpty(itemSavedAdSearch.keyword)) {
                searchFilters.add(
                    FilterItem(
                        context.getString(R.string.saved_search_search_in_title),
                        context.getString(R.string.yes_capital)
                    )
                )
            }

            binding.run {
                // Only a null keyword shows the placeholder; an empty string is shown as is.
                valueText.text = itemSavedAdSearch.keyword
                    ?: context.resources.getString(R.string.saved_search_keyword_empty)
                labelText.text =
                    itemSavedAdSearch.formattedLocationAndCategory(getFormattedLocationUseCase)
                titleText.apply {
                    val adsDeltaCount = viewModel.adsDelta
                    // New ads badge, capped at "99+"
                    text = when {
                        adsDeltaCount == 0 -> null
                        adsDeltaCount == 1 -> this.context.getString(R.string.saved_search_new_ads_single)
                        adsDeltaCount in 2..99 -> this.context.getString(
                            R.string.saved_search_new_ads_multiple,
                            viewModel.adsDelta.toString()
                        )

                        else -> this.context.getString(R.string.saved_search_new_ads_multiple, "99+")
                    }
                    // The text is set even when hidden; the badge shows only if the toggle enables
                    // it and there is at least one new ad.
                    setVisibleOrGone(isBadgeEnabled && viewModel.adsDelta > 0)
                }
                optionsContainer.apply {
                    // Holders are recycled, so rows from the previously bound search are cleared
                    // first; without this, filters would pile up across binds.
                    removeAllViews()
                    searchFilters.forEach { filterItem ->
                        val filterView = FilterView(itemView.context)
                        with(filterView) {
                            primaryText = filterItem.label
                            secondaryText = filterItem.value
                        }
                        addView(filterView)

                        // Layout params are read after addView, once the container has assigned
                        // them. The cast relies on the container being a LinearLayout. Each row
                        // gets a medium bottom margin.
                        val linearLayoutParams = filterView.layoutParams as LinearLayout.LayoutParams
                        linearLayoutParams.setMargins(
                            0,
                            0,
                            0,
                            itemView.resources.toSpacings.medium
                        )
                        filterView.layoutParams = linearLayoutParams
                    }
                }

                with(viewModel.notificationChannelSetting) {
                    // With no channel setting the bell button is hidden, although its click
                    // listener is still set below.
                    if (this != null) {
                        actionButton.apply {
                            show(false)
                            (if (!push && !email) {
                                CactusButtonStyles.getAlternateButtonResources() to R.drawable.ic_notification_off
                            } else {
                                CactusButtonStyles.getDefaultButtonResources() to R.drawable.ic_notification_on
                            })
                                .run {
                                    setButtonResources(first)
                                    setIcon(ResourcesCompat.getDrawable(itemView.resources, second, null))
                                }
                        }
                    } else {
                        actionButton.hide(false)
                    }
                }
                // Listeners are reassigned on every bind, so a recycled holder reports the model
                // it currently shows, not an earlier one.
                itemView.setOnClickListener {
                    itemClickListener()
                }
                closeButton.setOnClickListener {
                    deleteClickListener()
                }

                actionButton.setOnClickListener {
                    alertClickListener()
                }
            }
        }
    }
}
