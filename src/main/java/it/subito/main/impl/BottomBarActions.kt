package it.subito.main.impl

/**
 * What the bottom bar with the home button offers its host: the home and my-ads buttons' visibility, the click
 * listener and the tab shown as selected.
 */
interface BottomBarActions {
    fun showHomeButton()
    fun hideHomeButton()
    fun setClickListener(clickListener: BottomBarClickListener)
    fun setTabSelected(tab: BottomBarTab, isReset: Boolean)
    fun showUserAdsButton()
    fun hideUserAdsButton()
}

/**
 * Told which of the five tabs of the bottom bar with the home button was tapped.
 */
interface BottomBarClickListener {
    fun onHomeTabClicked()
    fun onSecondTabClicked()
    fun onThirdTabClicked()
    fun onFourthTabClicked()
    fun onUserAdsTabClicked()
}

/**
 * The five tabs of the bottom bar with the home button, from left to right.
 */
enum class BottomBarTab { Home, SecondTab, ThirdTab, FourthTab, UserAds }
