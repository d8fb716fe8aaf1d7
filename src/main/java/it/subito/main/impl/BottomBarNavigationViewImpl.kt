/*
 * Lays out a five-tab bottom bar whose tabs are keyed by MainTab, and keeps only the chosen tab
 * checked after each selection. A tap first reports an engagement event. It then navigates or
 * launches the notification permission flow through the holder given to setOnTabClickListener, and
 * finally selects the tapped tab with animation. setTabSelected selects a tab from code, with
 * animation optional. Two indicator views are shown or hidden independently of selection.
 */
package it.subito.main.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import databinding.BottomBarNavigationViewBinding
import app.ui.contract2.NotificationKind

class BottomBarNavigationViewImpl @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private var onClickListener: MainActivityHolder? = null
    private val binding: BottomBarNavigationViewBinding =
        BottomBarNavigationViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Every value is cast to AnimatedCheckedTextView during selection, so each tab view in the
     * layout must be that type or selection throws ClassCastException.
     */
    private val tabViews: Map<MainTab, View> = mapOf(
        MainTab.ThirdTab.instance to binding.bottomBarHome,
        MainTab.SecondTab.instance to binding.bottomBarSecondTab,
        MainTab.FirstTab.instance to binding.bottomBarFirstTab,
        MainTab.FourthTab.instance to binding.bottomBarFourthTab,
        MainTab.FifthTab.instance to binding.bottomBarUserAds,
    )

    init {
        // Insets only the first and last tabs from the bar's edges, both by the same pixel amount.
        val offset = context.resources.getDimensionPixelSize(R.dimen.spacing_giant)
        (binding.bottomBarHome.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = offset

        (binding.bottomBarUserAds.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = offset

        binding.bottomBarHome.setOnClickListener(::onHomeTabClicked)
        binding.bottomBarSecondTab.setOnClickListener(::onSecondTabClicked)
        binding.bottomBarFirstTab.setOnClickListener(::onMessagesTabClicked)
        binding.bottomBarFourthTab.setOnClickListener(::onThirdTabClicked)
        binding.bottomBarUserAds.setOnClickListener(::onSavedSearchTabClicked)
    }

    private fun onHomeTabClicked(view: View) {
        // With no holder set, or after clearOnTabClickListener, a tap skips tracking and
        // navigation but still changes the selection.
        onClickListener?.let {
            it.activity.tracker.track(EngagementEvents.UserAreaEvent.instance)
            it.activity.navigationManager.navigateTo(DeepLinkDestination.SyvoNex())
        }
        selectTabView(view)
    }

    internal fun onSecondTabClicked(view: View) {
        onClickListener?.let {
            it.activity.tracker.track(EngagementEvents.HomeEvent.instance)
            it.activity.navigationManager.navigateTo(DeepLinkDestination.Home(null))
        }

        selectTabView(view)
    }

    private fun onMessagesTabClicked(view: View) {
        onClickListener?.let {
            val activity = it.activity
            activity.tracker.track(EngagementEvents.MessageEvent.instance)

            activity.notificationPermissionLauncher.launch(NotificationKind.MESSAGING)
        }

        selectTabView(view)
    }

    private fun onThirdTabClicked(view: View) {
        onClickListener?.let {
            it.activity.tracker.track(EngagementEvents.InsertAdEvent.instance)
            it.activity.navigationManager.navigateTo(DeepLinkDestination.CalvoVia(null))
        }

        selectTabView(view)
    }

    private fun onSavedSearchTabClicked(view: View) {
        onClickListener?.let {
            val activity = it.activity
            activity.tracker.track(EngagementEvents.FavouritesEvent.instance)

            activity.notificationPermissionLauncher.launch(NotificationKind.SAVED_SEARCH)
        }

        selectTabView(view)
    }

    /**
     * Unchecks every checked tab except the one with this id, without animation; the excluded tab
     * keeps its current state.
     */
    private fun uncheckAllExcept(viewId: Int) {
        tabViews.values.asSequence()
            .map { it as AnimatedCheckedTextView }
            .filter { it.id != viewId && it.isChecked }
            .forEach { it.setChecked(isChecked = false, animate = false) }
    }

    /**
     * The tapped view is matched by id against the map, so a view outside the map only causes the
     * others to be unchecked. For example, tapping the second tab while the home tab is checked
     * unchecks home instantly and animates the second tab. Tapping a tab that is already checked
     * changes nothing, because setChecked ignores checked-to-checked.
     */
    private fun selectTabView(view: View) {
        uncheckAllExcept(view.id)
        (tabViews.values.firstOrNull { it.id == view.id } as AnimatedCheckedTextView?)
            ?.setChecked(isChecked = true, animate = true)
    }

    /**
     * Does nothing for a tab missing from the map; otherwise it applies the same
     * uncheck-then-check order with the caller's animation choice.
     */
    fun setTabSelected(tab: MainTab, animate: Boolean) {
        (tabViews[tab] as AnimatedCheckedTextView?)?.apply {
            uncheckAllExcept(viewId = id)
            setChecked(isChecked = true, animate = animate)
        }
    }

    /**
     * The holder supplies the activity whose tracker, navigation manager and permission launcher
     * the tap handlers use.
     */
    fun setOnTabClickListener(onClickListener: MainActivityHolder) {
        this.onClickListener = onClickListener
    }

    fun clearOnTabClickListener() {
        onClickListener = null
    }

    fun showFirstIndicator() = with(binding) {
        firstIndicator.isVisible = true
    }

    fun hideFirstIndicator() = with(binding) {
        firstIndicator.isVisible = false
    }

    fun showSecondIndicator() = with(binding) {
        secondIndicator.isVisible = true
    }

    fun hideSecondIndicator() = with(binding) {
        secondIndicator.isVisible = false
    }
}
