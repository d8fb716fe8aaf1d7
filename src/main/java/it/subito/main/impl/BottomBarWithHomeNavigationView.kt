/*
 * Shows a bottom bar of five checkable tabs plus home and user-ads buttons, and implements
 * BottomBarActions. A tap on a tab first notifies the optional BottomBarClickListener, then checks
 * that tab and unchecks the others. setTabSelected selects a tab the same way from code but never
 * notifies the listener. The buttons are shown or hidden by switching between VISIBLE and GONE.
 */
package it.subito.main.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.BottomBarWithHomeNavigationBinding

class BottomBarWithHomeNavigationView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attributeSet, defStyleAttr), BottomBarActions {

    private var clickListener: BottomBarClickListener? = null
    private val binding: BottomBarWithHomeNavigationBinding =
        BottomBarWithHomeNavigationBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Selection logic goes only through this map, and tabs are matched by view id, so each tab
     * view needs a distinct id for only one tab to stay checked.
     */
    private val tabViews: Map<BottomBarTab, AnimatedCheckedTextView> =
        mapOf(
            BottomBarTab.Home to binding.bottomBarHome,
            BottomBarTab.SecondTab to binding.bottomBarSecondTab,
            BottomBarTab.ThirdTab to binding.bottomBarThirdTab,
            BottomBarTab.FourthTab to binding.bottomBarFourthTab,
            BottomBarTab.UserAds to binding.bottomBarUserAds,
        )

    init {
        // Only the outer tabs get this padding, the home tab on the left and the user-ads tab on
        // the right; the casts fail if their layout params are not MarginLayoutParams.
        val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.d_12_dp)
        val lpHomeTab = binding.bottomBarHome.layoutParams as ViewGroup.MarginLayoutParams
        lpHomeTab.leftMargin = horizontalPadding
        val lpCalvoViaTab = binding.bottomBarUserAds.layoutParams as ViewGroup.MarginLayoutParams
        lpCalvoViaTab.rightMargin = horizontalPadding
        binding.bottomBarHome.setOnClickListener { onFirstTabClick(it) }
        binding.bottomBarSecondTab.setOnClickListener { onSecondTabClick(it) }
        binding.bottomBarThirdTab.setOnClickListener { onThirdTabClick(it) }
        binding.bottomBarFourthTab.setOnClickListener { onFourthTabClick(it) }
        binding.bottomBarUserAds.setOnClickListener { onFifthTabClick(it) }
    }

    private fun onFirstTabClick(v: View) {
        // The listener hears about the tap before the check state changes; with no listener set,
        // the tab is still selected.
        clickListener?.onHomeTabClicked()
        selectTab(v)
    }

    private fun onSecondTabClick(v: View) {
        clickListener?.onSecondTabClicked()
        selectTab(v)
    }

    private fun onThirdTabClick(v: View) {
        clickListener?.onThirdTabClicked()
        selectTab(v)
    }

    private fun onFourthTabClick(v: View) {
        clickListener?.onFourthTabClicked()
        selectTab(v)
    }

    private fun onFifthTabClick(v: View) {
        clickListener?.onUserAdsTabClicked()
        selectTab(v)
    }

    /**
     * Only tabs that are already checked are touched, so tabs that are already unchecked get no
     * redundant setChecked call.
     */
    private fun deselectTabsExcept(id: Int) {
        tabViews.values
            .filter { it.id != id }
            .filter { it.isChecked }
            .forEach { it.setChecked(false, false) }
    }

    private fun selectTab(v: View) {
        deselectTabsExcept(v.id)
        // A tap always checks with the second argument true. For example, tapping the third tab
        // unchecks any other checked tab, then checks the third.
        tabViews.values.find { it.id == v.id }?.setChecked(true, true)
    }

    override fun showHomeButton() {
        binding.homeButton.visibility = VISIBLE
    }

    override fun hideHomeButton() {
        binding.homeButton.visibility = GONE
    }

    override fun setClickListener(clickListener: BottomBarClickListener) {
        this.clickListener = clickListener
    }

    /**
     * After this, taps still change selection but notify nobody.
     */
    fun clearClickListener() {
        this.clickListener = null
    }

    /**
     * A tab with no entry in tabViews leaves the selection unchanged; isReset is passed straight
     * to setChecked.
     */
    override fun setTabSelected(tab: BottomBarTab, isReset: Boolean) {
        val view = tabViews[tab]
        if (view != null) {
            deselectTabsExcept(view.id)
            view.setChecked(true, isReset)
        }
    }

    override fun showUserAdsButton() {
        binding.userAdsButton.visibility = VISIBLE
    }

    override fun hideUserAdsButton() {
        binding.userAdsButton.visibility = GONE
    }
}
