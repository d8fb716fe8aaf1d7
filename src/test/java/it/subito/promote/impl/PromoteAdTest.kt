package it.subito.promote.impl

import app.core.Either
import app.voucher.promote.PromoteItem
import app.voucher.promote.PromoteVoucherError
import app.voucher.promote.PromoteVoucherUseCase
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import app.text.PriceFormatter
import kotlinx.coroutines.CancellationException
import it.subito.promote.impl.cart.CartActivity
import it.subito.promote.impl.thankyoupage.PromoteThankYouPageActivity
import it.subito.promote.impl.thankyoupage.PromoteThankYouPageRouterImpl
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.impl.talvitec.PromoteFragment
import it.subito.promote.impl.talvitec.PromoteViewIntent
import it.subito.promote.impl.talvitec.TalviTecUiState
import it.subito.promote.impl.talvitec.packagepicker.PackagePickerActivity
import it.subito.promote.impl.talvitec.summary.summarybottomsheet.SummaryBottomSheetFragmentImpl
import it.subito.promote.impl.talvitec.summary.summarybottomsheet.SummaryBottomSheetViewIntent
import promote.api.decodeAdPromoteProperties
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.composeType
import stubs.server.waitFor
import stubs.server.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.braintreepayments.api.DropInResult
import com.braintreepayments.api.paidDropInResult
import stubs.server.StartedApp
import stubs.server.onMainLooper

/**
 * Promoting an ad: the component's promote interactor (DefaultPromoteInteractor over PromoteApi) offers
 * the paid option groups priced for the signed-in user's own ad's category, its voucher check (VoucherApi) takes a
 * valid promo code off the options and refuses an unknown one, and a checkout whose payment the provider did not
 * settle leaves the ad unpromoted; once settled, the purchase activates the option, and the thank-you page
 * (PromoteThankYouPageActivity) returns home.
 */
@RunWith(RobolectricTestRunner::class)
class PromoteAdTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun promoteOwnAdWithAPromoCodeAndPay() {
        val userId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        val adId = app.device.postAd(userId, """{"title":"Red car","category":"2","type":"sell"}""").split(":")[2]
        val component = app.startLoggedIn("seller@example.org", "secret123")
        val promote = component.promoteInteractor
        fun offered() = (onMainLooper {
            promote.getAvailableTalviTec(adId, null, "2", PromoteEntryPoint.MANAGE_ADS, "default")
        } as Either.Right).value

        val groups = offered()
        assertEquals(listOf("gallery", "bounce", "top", "urgent"), groups.map { it.name })
        val top = groups.first { it.name == "top" }.talviTec.first()
        assertEquals(Triple("top_7", 1598, true), Triple(top.name, top.price, top.isAvailable))

        app.device.server.promote.addVoucher("PROMO20", 20)
        val cart = PromoteVoucherUseCase.Input(
            "PROMO20", adId, listOf(PromoteItem(top.price, top.name, PromoteItem.PromoteItemType.PAID_OPTION)), entryPoint = "PROMOTE",
        )
        val discounted = (onMainLooper { component.promoteVoucherUseCase.process(cart) } as Either.Right).value
        assertEquals(1598 to 1279, discounted.amount to discounted.totalAmount)
        val unknown = onMainLooper { component.promoteVoucherUseCase.process(cart.copy(voucher = "NOPE")) }
        assertTrue((unknown as Either.Left).value is PromoteVoucherError.VoucherNotFound)

        val token = (onMainLooper { promote.getBraintreeToken() } as Either.Right).value
        assertTrue(token.isNotEmpty())
        fun checkout(nonce: String) = onMainLooper {
            promote.fetchTalviTecForEntryPoint(adId, null, nonce, listOf(top), emptyList(), PromoteEntryPoint.MANAGE_ADS, 1279, "PROMO20")
        }
        assertTrue(checkout("nonce-unpaid") is Either.Left)
        assertEquals(emptySet<String>(), app.device.server.promote.activeOptions(adId))
        assertTrue(offered().first { it.name == "top" }.talviTec.first().isAvailable)

        app.device.server.promote.settle("nonce-paid", 1279)
        assertTrue(checkout("nonce-paid") is Either.Right)
        assertEquals(setOf("top_7"), app.device.server.promote.activeOptions(adId))
        assertEquals(false, offered().first { it.name == "top" }.talviTec.first().isAvailable)

        val intent = PromoteThankYouPageRouterImpl(RuntimeEnvironment.getApplication()).createIntent(PromoteEntryPoint.MANAGE_ADS)
        val thankYou = Robolectric.buildActivity(PromoteThankYouPageActivity::class.java, intent).setup().get()
        thankYou.findViewById<View>(it.subito.R.id.res_0x7f0a0277)!!.performClick()
        assertEquals("it.subito.main.impl.MainActivity", shadowOf(thankYou).nextStartedActivity.component!!.className)
        assertTrue(thankYou.isFinishing)
    }

    /**
     * The promote page, opened from My ads' Promote, shows the paid options the stub offers for the ad's category: a user
     * without pro subscriptions gets the packages view.
     */
    @Test
    fun thePromotePageShowsTheOwnAdsPaidOptions() {
        val (page, fragment) = openPromotePage()
        val content = fragment.model.viewStateSource.value!!.displayMode as TalviTecUiState.TalviTecContent.PackagesContent
        val shown = page.composeTexts()
        val offered = content.talviTecGroups.map { it.group.name } + content.otherTalviTec.flatMap { it.group.talviTec }.map { it.title }
        assertTrue(shown.toString(), offered.isNotEmpty() && shown.containsAll(offered) && "Promotion packages" in shown)
    }

    /**
     * A pro seller's promote page (the standard view) is headed by the ad, under its title; an option ticked there goes on,
     * with Continue, to the cart, whose payment the payment provider did not settle: the cart says so and the ad stays
     * unpromoted.
     */
    @Test
    fun theProSellersPageShowsTheAdsTitleAndItsUnpaidOptionStaysInactive() {
        val (page, fragment) = openPromotePage("""{"title":"Chitarra acustica Yamaha","category":"39","type":"sell","price":150}""", pro = "39")
        assertTrue(page.composeTexts().toString(), "Chitarra acustica Yamaha" in page.composeTexts())
        fun content() = fragment.model.viewStateSource.value!!.displayMode as TalviTecUiState.TalviTecContent.StandardContent
        val option = content().talviTecGroups.first().group.talviTec.first()
        assertTrue(page.composeClick(option.title))
        page.waitFor { content().totalPrice == option.price }
        assertTrue(page.composeClick(content().summaryBarModel.buttonText))
        page.waitFor { shadowOf(page).peekNextStartedActivityForResult() != null }
        val request = shadowOf(page).nextStartedActivityForResult
        assertEquals(CartActivity::class.java.name, request.intent.component!!.className)

        app.device.savePrivateBillingInfo()
        val cart = Robolectric.buildActivity(CartActivity::class.java, request.intent).setup().visible().get()
        waitUntil { cart.findViewById<TextView>(it.subito.R.id.res_0x7f0a0ac3)!!.text.isNotEmpty() }
        cart.findViewById<View>(it.subito.R.id.res_0x7f0a02c1)!!.performClick()
        waitUntil { shadowOf(cart).peekNextStartedActivityForResult() != null }
        val payment = shadowOf(cart).nextStartedActivityForResult
        shadowOf(cart).receiveResult(
            payment.intent, Activity.RESULT_OK, Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, paidDropInResult("nonce-unpaid")),
        )
        waitUntil { ShadowToast.getTextOfLatestToast() == cart.getString(it.subito.R.string.default_purchase_error) }
        val adId = page.intent.getByteArrayExtra("KEY_AD_PROPERTY")!!.decodeAdPromoteProperties().adId
        assertEquals(emptySet<String>(), app.device.server.promote.activeOptions(adId))
    }

    /**
     * The expanded summary hands the page what the user did there: the option removed in the sheet (nothing left to
     * pay, the sheet closes) is no longer selected on the page; chosen again, Continue in the sheet goes on to the cart.
     */
    @Test
    fun anOptionRemovedInTheSummaryIsUnselectedAndContinueOpensTheCart() {
        val (page, fragment) = openPromotePage()
        fun selected() = (fragment.model.viewStateSource.value!!.displayMode as TalviTecUiState.TalviTecContent.PackagesContent)
            .otherTalviTec.mapNotNull { it.selectedPaidOption }
        val option = (fragment.model.viewStateSource.value!!.displayMode as TalviTecUiState.TalviTecContent.PackagesContent)
            .otherTalviTec.first().group.talviTec.first()
        fun openSummary(): SummaryBottomSheetFragmentImpl {
            fragment.dispatchViewIntent(PromoteViewIntent.PackageSelectionChange(option, true))
            fragment.dispatchViewIntent(PromoteViewIntent.ExpandSummaryClick)
            shadowOf(Looper.getMainLooper()).idle()
            return page.supportFragmentManager.findFragmentByTag("summary-dialog-fragment") as SummaryBottomSheetFragmentImpl
        }

        openSummary().dispatchViewIntent(SummaryBottomSheetViewIntent.RemoveClick(option))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), selected())
        assertEquals(null, page.supportFragmentManager.findFragmentByTag("summary-dialog-fragment"))
        assertEquals(null, shadowOf(page).nextStartedActivityForResult)

        openSummary().dispatchViewIntent(SummaryBottomSheetViewIntent.ContinueClick)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(option), selected())
        assertEquals("it.subito.promote.impl.cart.CartActivity", shadowOf(page).nextStartedActivityForResult.intent.component!!.className)
    }

    /**
     * Continue on the promote page opens the cart (CartActivity, injected with CartPresenter for the router's extras):
     * it shows the chosen option's price as the total; a promo code typed into its field and applied lowers the total
     * when the stub knows it, an unknown one
     * leaves it and shows the stub's reason.
     */
    @Test
    fun theCartShowsTheChosenOptionsTotalAndAPromoCodeLowersIt() {
        val (page, fragment) = openPromotePage()
        val option = (fragment.model.viewStateSource.value!!.displayMode as TalviTecUiState.TalviTecContent.PackagesContent)
            .otherTalviTec.first().group.talviTec.first()
        fragment.dispatchViewIntent(PromoteViewIntent.PackageSelectionChange(option, true))
        fragment.dispatchViewIntent(PromoteViewIntent.OnContinueClick)
        shadowOf(Looper.getMainLooper()).idle()
        val cart = Robolectric.buildActivity(CartActivity::class.java, shadowOf(page).nextStartedActivityForResult.intent).setup().visible().get()
        val total = cart.findViewById<TextView>(it.subito.R.id.res_0x7f0a0ac3)!!
        waitUntil { total.text.isNotEmpty() }
        assertEquals(PriceFormatter.formatPrice(option.price, null), total.text.toString())

        app.device.server.promote.addVoucher("PROMO20", 20)
        // the promo code field shows while the remote voucher toggle is on (the remote config stand-in holds no values)
        cart.showCartButton(true)
        fun applyCode(code: String) {
            cart.composeType(0, code)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(cart.composeClick(cart.getString(it.subito.R.string.apply_button)))
        }
        applyCode("NOPE")
        waitUntil { cart.voucherError.value.isNotEmpty() }
        assertEquals(PriceFormatter.formatPrice(option.price, null), total.text.toString())
        applyCode("PROMO20")
        waitUntil { cart.voucherCode.value == "PROMO20" }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cart.composeTexts().toString(), "PROMO20" in cart.composeTexts())
        assertEquals(PriceFormatter.formatPrice(option.price - option.price * 20 / 100, null), total.text.toString())
    }

    /**
     * A package's Choose opens the package picker (PackagePickerActivity, through the page's contract and router), which
     * shows the group's options from the stub; the row tapped there and confirmed comes back to the page, which adds the
     * option to the total.
     */
    @Test
    fun thePackagePickerReturnsThePickedOptionToThePage() {
        val (page, fragment) = openPromotePage()
        fun content() = fragment.model.viewStateSource.value!!.displayMode as TalviTecUiState.TalviTecContent.PackagesContent
        val group = content().talviTecGroups.first()
        val total = content().totalPrice
        assertTrue(page.composeClick(page.getString(it.subito.R.string.pick_button)))
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(page).nextStartedActivityForResult
        val picker = withoutInfiniteAnimations {
            Robolectric.buildActivity(PackagePickerActivity::class.java, request.intent).setup().get()
        }
        val titles = group.group.talviTec.map { it.title }
        picker.waitFor { picker.composeTexts().containsAll(titles) }
        val option = group.group.talviTec.last()
        assertTrue(picker.composeClick(option.title))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(option, picker.model.viewStateSource.value!!.selectedPaidOption)
        assertTrue(picker.composeClick(picker.getString(it.subito.R.string.package_picker_continue)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(picker.isFinishing)
        shadowOf(page).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(total + option.price, content().totalPrice)
    }

    /**
     * Shows the activity [show] builds with its window's compositions under Compose's infinite-animation policy, as
     * Compose's own test rules run them: an endless animation (the picker's Lottie header) is cancelled, so the frames
     * can idle; the animation shows its first frame.
     */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    private fun <A : Activity> withoutInfiniteAnimations(show: () -> A): A {
        val cancelled = object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("infinite animation")
        }
        return WindowRecomposerPolicy.withFactory({ it.createLifecycleAwareWindowRecomposer(cancelled) }, show)
    }

    /**
     * The promote page that My ads' Promote opens for the signed-in seller's own [ad] (the JSON of its insertion), its
     * options loaded; with [pro], the seller has an active pro subscription for that category.
     */
    private fun openPromotePage(
        ad: String = """{"title":"Red car","category":"2","type":"sell"}""",
        pro: String? = null,
    ): Pair<PromoteActivity, PromoteFragment> {
        val userId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        if (pro != null) app.device.server.proUsers[userId] = pro
        app.device.postAd(userId, ad)
        val myAds = app.openMyAds("seller@example.org", "secret123")
        myAds.waitFor { myAds.composeClick("Promote") }
        myAds.waitFor { shadowOf(myAds).peekNextStartedActivity() != null }
        val intent = shadowOf(myAds).nextStartedActivity
        // (each start is kept among the starts for a result too, where the tests read the page's own)
        shadowOf(myAds).nextStartedActivityForResult
        assertEquals(PromoteActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(PromoteActivity::class.java, intent).setup().visible().get()
        val fragment = page.supportFragmentManager.findFragmentByTag("KEY_PROMOTE_FRAGMENT_TAG") as PromoteFragment
        waitUntil { fragment.model.viewStateSource.value?.displayMode !is TalviTecUiState.LoadingState }
        return page to fragment
    }
}
