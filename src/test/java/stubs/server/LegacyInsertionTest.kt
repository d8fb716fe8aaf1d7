package stubs.server

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import ads2.Category2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adin.config.AdinConfig
import app.ads.mapping.ListingAdMapper
import app.ads.mapping.UserAdsMapper
import app.core.Either
import app.injection.AppComponentImpl
import app.network2.NetworkRequestManager
import app.network2.RequestListener
import com.braintreepayments.api.DropInResult
import com.braintreepayments.api.paidDropInResult
import com.google.gson.Gson
import com.octo.android.robospice.SpiceManager
import data.confcategories.ConfCategoriesRequest
import date.DateFormatProvider
import it.subito.R
import it.subito.adingallery.api.GalleryImage
import it.subito.adingallery.impl.GalleryActivity
import it.subito.adinshipment.impl.ShippingComposeActivity
import it.subito.adin.impl.thankyoupage.TelveLixPageActivity
import it.subito.adin.legacy.impl.activities.SolraNorNg
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment
import it.subito.adin.legacy.impl.models.solranor.ItemValue
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue
import it.subito.adin.legacy.impl.services.SubitoService
import it.subito.adin.legacy.impl.widget.solranor.ItemTypeMultiSelect
import it.subito.adin.legacy.impl.widget.solranor.ItemTypePhoto
import it.subito.adin.legacy.impl.widget.solranor.ItemTypeTown
import it.subito.promote.api.model.PaidOption
import it.subito.promote.impl.cart.CartActivity
import it.subito.promote.impl.talvitec.PromoteFragment
import it.subito.promote.impl.talvitec.PromoteViewIntent
import it.subito.promote.impl.talvitec.TalviTecUiState
import it.subito.resources.impl.AppResourcesProvider
import it.subito.syvonex.impl.UserAdsRepositoryImpl
import it.subito.syvonex.impl.networking.UserAdsRemoteDataSourceImpl
import it.subito.syvonex.impl.networking.UserAdsService
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import listeners.PaymentResult
import network.request.JsonRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import promote.api.decodeAdPromoteProperties
import requests.ConfigRequest
import solranor.request.AdVerifyRequest
import solranor.request.CreateSessionRequest
import solranor.request.FormRequest
import solranor.request.SolraNorFlowRequest

/**
 * The legacy insertion wizard's network: its own requests, run by its NetworkRequestManager as the wizard's
 * BaseActivity runs them, against the stub gateway's legacy routes: the configuration, the insertion session, the
 * category's form, the check of the values and the creation of the ad, which the user's ads then list; the wizard
 * that the insertion router opens, and the one that My ads' Edit opens on an ad the wizard published.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderInfoShadow::class])
class LegacyInsertionTest {

    @get:Rule
    val app = StartedApp()

    private lateinit var network: NetworkRequestManager

    @Before
    fun startNetwork() {
        val application = RuntimeEnvironment.getApplication()
        // The wizard's configuration (its categories and regions) is one a process, as the locations it imports into the
        // app's database are: each test's application starts without them, as a process does (an earlier test's
        // configuration, kept, would skip this test's locations import).
        AdinConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AdinConfig.init(AppResourcesProvider(application))
        // The system binds the spice manager to its service, the app's SubitoService with its JSON file cache, registered
        // as the system would find it.
        val service = ComponentName(application, SubitoService::class.java)
        shadowOf(application.packageManager).addServiceIfNotPresent(service)
        shadowOf(application).setComponentNameAndServiceForBindService(
            service, Robolectric.setupService(SubitoService::class.java).onBind(Intent()),
        )
        network = NetworkRequestManager(application, Gson(), SpiceManager(SubitoService::class.java), app.device.http)
        network.startSpice()
    }

    private fun <T> send(request: JsonRequest<T>): T {
        val outcome = arrayOfNulls<Any>(1)
        network.executeRequest(request, object : RequestListener<T> {
            override fun onFailure(errorCode: Int) {
                outcome[0] = "failure $errorCode"
            }

            override fun onSuccess(result: T) {
                outcome[0] = result
            }
        })
        waitUntil { outcome[0] != null }
        check(outcome[0] !is String) { outcome[0]!! }
        @Suppress("UNCHECKED_CAST")
        return outcome[0] as T
    }

    /** The wizard's values of a bike for sale in Milano: the first step's, then the town's (second step). */
    private fun bike(subject: String = "Bici da corsa", price: String = "120") = listOf(
        StepFieldValue.of("category", ItemValue("41", "Biciclette")).apply {
            addItems("type", ItemValue("s", "Vendita"))
            addItems("subject", ItemValue(subject, ""))
            addItems("body", ItemValue("Telaio in alluminio", ""))
            addItems("price", ItemValue(price, ""))
        },
        StepFieldValue.of("region", ItemValue("4", "Lombardia")).apply {
            addItems("city", ItemValue("12", "Milano"))
            addItems("town", ItemValue("015146", "Milano"))
        },
    )

    private fun verify(vararg steps: StepFieldValue) = send(AdVerifyRequest().apply { steps.forEach { it.addParams(this) } })

    private fun create(vararg steps: StepFieldValue) = send(CreateSessionRequest().apply { steps.forEach { it.addParams(this) } })

    @Test
    fun anAdCreatedThroughTheWizardsRequestsIsListedInTheUsersAds() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        assertNotNull(send(ConfigRequest()).version)
        val categories = send(ConfCategoriesRequest())
        assertEquals("Biciclette", categories.findCategory(41)!!.name)
        send(FormRequest(true))
        assertNotNull(AdinConfig.getInstance().sessionToken)

        val form = send(SolraNorFlowRequest().apply { setQueryParam("category", "41") })
        val steps = form.steps
        assertEquals(
            listOf("category", "type", "category_price", "subject", "body", "price", "item_shippable", "full_shipment", "image"),
            steps[0].fields.map { it.key },
        )
        assertEquals("town", steps[1].fields[0].key)
        val (first, second) = bike()
        // the first step's values pass; the town of the next step is still missing
        val firstStep = verify(first)
        assertEquals(setOf("town"), firstStep.copyErrors().keys)

        val created = create(first, second)
        assertTrue(created.isOk())
        val mapper = ListingAdMapper(DateFormatProvider.getInstance().get() as SimpleDateFormat)
        val repository = UserAdsRepositoryImpl(
            UserAdsRemoteDataSourceImpl(app.device.retrofit.create(UserAdsService::class.java)), app.device.session,
            UserAdsMapper(mapper), mapper,
        )
        val ad = (onMainLooper { repository.fetchPage(0, 10) } as Either.Right).value.ads.single()
        assertEquals("Bici da corsa", ad.title)
        assertEquals(userId, app.device.server.listings.byUrn(created.adId).userId)
    }

    @Test
    fun theValuesAreCheckedAndTheCategorysAdLimitRefusesTheAd() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        send(FormRequest(true))
        val (first, second) = bike(subject = "", price = "dieci")
        val errors = verify(first, second)
        assertTrue(errors.isKorean())
        assertEquals(setOf("subject", "price"), errors.copyErrors().keys)
        // no ad is created from values that don't pass
        assertTrue(create(first, second).isKorean())

        val (valid, town) = bike()
        repeat(5) { assertTrue(create(valid, town).isOk()) }
        val refused = create(valid, town)
        // the app's errors read the category's limit as its ad-limit message
        assertTrue(refused.isKorean())
        assertEquals(setOf("ad_limit"), refused.copyErrors().keys)
    }

    @Test
    fun theRoutersIntentOpensTheWizardWhoseStepsAreVerifiedAndCreateTheAd() {
        val (wizard, promote) = wizardOnTheNewAdsPromotePage()
        // continuing without an option ends the insertion on the thank-you page, with nothing paid
        val content = promote.model.viewStateSource.value!!.displayMode as TalviTecUiState.TalviTecContent.PackagesContent
        assertTrue(promote.requireView().composeClick(content.summaryBarModel.buttonText))
        waitUntil { wizard.isFinishing }
        val thankYou = shadowOf(wizard).nextStartedActivity
        assertEquals(TelveLixPageActivity::class.java.name, thankYou.component!!.className)
        assertEquals(PaymentResult.NO_PAYMENT.toString(), thankYou.getStringExtra("key_payment"))
    }

    @Test
    fun aPaidOptionChosenOnTheWizardsPromotePageIsPaidInTheModalCartAndTheThankYouPageTellsOfThePayment() {
        val (wizard, promote) = wizardOnTheNewAdsPromotePage()
        val content = promote.model.viewStateSource.value!!.displayMode as TalviTecUiState.TalviTecContent.PackagesContent
        val option = content.otherTalviTec.first().group.talviTec.first()
        promote.dispatchViewIntent(PromoteViewIntent.PackageSelectionChange(option, true))
        shadowOf(Looper.getMainLooper()).idle()
        // with an option chosen, Continue opens the modal cart (from the wizard's promote step) for the new ad and option
        val summary = promote.model.viewStateSource.value!!.displayMode as TalviTecUiState.TalviTecContent.PackagesContent
        assertTrue(promote.requireView().composeClick(summary.summaryBarModel.buttonText))
        shadowOf(Looper.getMainLooper()).idle()
        val cart = shadowOf(wizard).nextStartedActivityForResult
        assertEquals(CartActivity::class.java.name, cart.intent.component!!.className)
        assertTrue(cart.intent.getBooleanExtra("key_modal", false))
        assertEquals(listOf(option), cart.intent.getParcelableArrayListExtra<PaidOption>("key_paid_options"))
        assertFalse(wizard.isFinishing)
        // the cart, the seller's billing details given, pays the option through the payment provider and closes
        app.device.savePrivateBillingInfo()
        val cartController = Robolectric.buildActivity(CartActivity::class.java, cart.intent).setup()
        val cartPage = cartController.get()
        // once the cart shows its total, its pay button
        waitUntil { cartPage.findViewById<TextView>(R.id.res_0x7f0a0ac3)!!.text.isNotEmpty() }
        cartPage.findViewById<View>(R.id.res_0x7f0a02c1)!!.performClick()
        waitUntil { shadowOf(cartPage).peekNextStartedActivityForResult() != null }
        val payment = shadowOf(cartPage).nextStartedActivityForResult
        app.device.server.promote.settle("nonce-paid", option.price)
        shadowOf(cartPage).receiveResult(
            payment.intent, Activity.RESULT_OK, Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, paidDropInResult("nonce-paid")),
        )
        waitUntil { cartPage.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(cartPage).resultCode)
        // the cart paid, the wizard ends on the thank-you page of a paid insertion
        cartController.pause().stop().destroy()
        shadowOf(wizard).receiveResult(cart.intent, shadowOf(cartPage).resultCode, shadowOf(cartPage).resultIntent)
        waitUntil { wizard.isFinishing }
        val thankYou = shadowOf(wizard).nextStartedActivity
        assertEquals(TelveLixPageActivity::class.java.name, thankYou.component!!.className)
        assertEquals(PaymentResult.PAYMENT_SUCCESS.toString(), thankYou.getStringExtra("key_payment"))
        // the wizard's last frames drawn while this test's application is still there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Work tools inserted from the main screen's Insert tab (a category of the wizard that ships): the shipment field shows
     * the category's package size, a tap on it opens the shipping page, whose size picked comes back to the field,
     * and the ad created reaches the server with it.
     */
    @Test
    @Config(qualifiers = "w411dp-h1200dp")
    fun theShippingPickedOnTheShippingPageComesBackToTheWizardAndReachesTheServer() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        val intent = app.openInsertion(
            "ada@example.org", "secret123", ads2.Category2.LAVORO_SERVIZI.id, "Attrezzature di lavoro", SolraNorNg::class.java,
        )
        val wizard = showWizard(intent)
        val pager = wizard.findViewById<ViewPager>(R.id.pager)!!
        waitUntil { pager.findViewWithTag<View>("full_shipment")?.isShown == true }
        val shipment = pager.findViewWithTag<View>("full_shipment")!!
        waitUntil { "Package: Medio, up to 5 kg" in shipment.viewTexts() }
        val change = shipment.findViewById<View>(R.id.shipment_selected)!!
        assertTrue(change.isShown)
        change.performClick()
        val request = shadowOf(wizard).nextStartedActivityForResult
        assertEquals(ShippingComposeActivity::class.java.name, request.intent.component!!.className)

        // the shipping page: the size "Grande", confirmed (the wizard offers the carriers in the categories of a remote list)
        val page = Robolectric.buildActivity(ShippingComposeActivity::class.java, request.intent).setup().visible().get()
        page.waitFor { page.composeClick("Grande") }
        assertTrue(page.composeClick("Confirm"))
        page.waitFor { page.isFinishing }
        shadowOf(wizard).receiveResult(request.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        waitUntil { "Package: Grande, up to 10 kg" in shipment.viewTexts() }

        mapOf("subject" to "Trapano a percussione", "body" to "Con valigetta", "price" to "60")
            .forEach { (key, text) -> (pager.findViewWithTag<View>(key)!!.find { it is EditText } as EditText).setText(text) }
        wizard.findViewById<View>(R.id.prev_button)!!.performClick()
        waitUntil { pager.currentItem == 1 }
        pickTownAndGoOn(wizard)
        waitUntil { app.device.adFeatures(userId, "25").isNotEmpty() }
        val features = app.device.adFeatures(userId, "25").single()
        assertEquals("1" to "3", features["item_shippable"] to features["item_shipping_package_size"])
    }

    /** My ads' Edit on an ad that the wizard published opens the wizard on that ad, its values filled in. */
    @Test
    @Config(qualifiers = "w411dp-h1200dp")
    fun myAdsEditOnTheWizardsAdOpensTheWizardOnTheAd() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        send(FormRequest(true))
        val (first, second) = bike(subject = "Road bike")
        assertTrue(create(first, second).isOk())
        val myAds = app.openMyAds("ada@example.org", "secret123")
        myAds.waitFor { "Road bike" in myAds.composeTexts() }
        check(myAds.composeClick("Ad menu"))
        myAds.waitFor { myAds.composeClick("Edit") }
        myAds.waitFor { shadowOf(myAds).peekNextStartedActivity() != null }

        val wizard = Robolectric.buildActivity(SolraNorNg::class.java, shadowOf(myAds).nextStartedActivity).setup().visible().get()
        fun field(key: String) = wizard.findViewById<ViewPager>(R.id.pager)?.findViewWithTag<View>(key)?.find { it is EditText } as EditText?
        waitUntil { field("subject")?.text?.toString() == "Road bike" }
        assertEquals("120", field("price")!!.text.toString())
    }

    /**
     * The wizard that the main screen's Insert tab opens for Moto e Scooter: two photos picked in the photo field's
     * chooser come into the field, each uploaded to the gateway's media upload, and a tap on a photo opens the gallery
     * with both.
     */
    @Test
    @Config(qualifiers = "w411dp-h1200dp")
    fun photosPickedInTheWizardFromTheInsertTabAreUploadedAndOpenTheGallery() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val wizard = showWizard(app.openInsertion("ada@example.org", "secret123", Category2.MOTORI.id, "Moto e Scooter", SolraNorNg::class.java))

        val field = wizard.findViewById<ViewPager>(R.id.pager)!!.findViewWithTag<View>("image")!!
        val photos = field.findViewById<RecyclerView>(R.id.photo_list)!!
        photos.getChildAt(0).findViewById<View>(R.id.photo_container)!!.performClick()
        val chooser = shadowOf(wizard).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val sources = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { (it as Intent).action }
        assertTrue(sources.toString(), android.provider.MediaStore.ACTION_IMAGE_CAPTURE in sources)
        // the user picks two of the device's photos, which the chooser's picker hands back as a list
        val picked = (1..2).map { index ->
            File(wizard.cacheDir, "picked$index.jpg").apply {
                outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        val result = Intent().apply {
            clipData = ClipData.newRawUri("", Uri.fromFile(picked[0])).apply { addItem(ClipData.Item(Uri.fromFile(picked[1]))) }
        }
        shadowOf(wizard).receiveResult(chooser, Activity.RESULT_OK, result)
        val photoField = field.find { it is ItemTypePhoto } as ItemTypePhoto
        wizard.waitFor {
            app.device.server.served.count { it.startsWith("POST /v1/media/") } == 2 && photoField.validate() &&
                photos.getChildAt(0)?.findViewById<View>(R.id.photo_item)?.isShown == true
        }
        assertEquals(2, photoField.value2.valuesOf("image").size)

        photos.getChildAt(0).findViewById<View>(R.id.photo_item)!!.performClick()
        val gallery = shadowOf(wizard).nextStartedActivityForResult.intent
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        assertEquals(2, gallery.getParcelableArrayListExtra<GalleryImage>("arg.photo")!!.size)
    }

    /** The user who leaves the app and comes back while the wizard creates the ad (its progress dialog started again) has it once. */
    @Test
    fun leavingTheAppWhileTheAdIsCreatedCreatesItOnce() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.startLoggedIn("ada@example.org", "secret123")
        val intent = AppComponentImpl.fragmentManagerHelperProvider(app.component).createCategoryIntent("3", "Moto e Scooter", null, null, null, null)
        val controller = Robolectric.buildActivity(SolraNorNg::class.java, intent)
        val wizard = showWizard(intent, controller)
        val pager = wizard.findViewById<ViewPager>(R.id.pager)!!
        mapOf("subject" to "Scooter 125", "body" to "Tagliandato", "price" to "900", "mileage_scalar" to "12000")
            .forEach { (key, text) -> (pager.findViewWithTag<View>(key)!!.find { it is EditText } as EditText).setText(text) }
        wizard.findViewById<View>(R.id.prev_button)!!.performClick()
        waitUntil { pager.currentItem == 1 }
        pickTownAndGoOn(wizard)
        // the create dialog has sent the ad; the user leaves the app and comes back before the answer
        runTasksUntil { wizard.supportFragmentManager.findFragmentByTag("progress_dialog") is SolraNorNg.AdCreateDialogFragment }
        controller.pause().stop().start().resume()
        waitUntil { pager.currentItem == 2 }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, app.device.server.served.count { it == "POST /api/v5/aij/create/0" })
        assertEquals(1, app.device.server.listings.liveAds(userId, "3"))
    }

    /** Opens, signed in, the wizard that the insertion router makes for the category [id] ([name]), its first step shown. */
    private fun openWizard(id: String, name: String): SolraNorNg {
        // the app started as the program starts it (its start hooks set up the payment provider's WorkManager)
        app.startLoggedIn("ada@example.org", "secret123")
        return showWizard(AppComponentImpl.fragmentManagerHelperProvider(app.component).createCategoryIntent(id, name, null, null, null, null))
    }

    /** Shows the wizard that [intent] opens (through [controller]), its first step shown. */
    private fun showWizard(
        intent: Intent, controller: ActivityController<SolraNorNg> = Robolectric.buildActivity(SolraNorNg::class.java, intent),
    ): SolraNorNg {
        val wizard = controller.setup().visible().get()
        // once the categories and the locations (imported by the app's provider) are in, the wizard's session and form
        // load and its first step shows
        waitUntil {
            wizard.supportFragmentManager.fragments.any { it is StepFragment && it.isResumed } &&
                wizard.findViewById<ViewFlipper>(R.id.view_flipper)!!.displayedChild == 2
        }
        return wizard
    }

    /**
     * Opens the wizard from the insertion router, fills in and sends its steps, and waits for the new ad's promote page
     * on its last step, the page's options loaded.
     */
    private fun wizardOnTheNewAdsPromotePage(): Pair<SolraNorNg, PromoteFragment> {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        val wizard = openWizard("3", "Moto e Scooter")
        assertTrue("GET /api/v5/config/locations.js" in app.device.server.served)
        assertEquals("Milano", AdinConfig.getInstance().otpStep.findRegion(4)!!.findCity(12)!!.name)

        // the first step filled in, the forward button has the server verify it and the wizard goes on to the town
        val pager = wizard.findViewById<ViewPager>(R.id.pager)!!
        mapOf("subject" to "Scooter 125", "body" to "Tagliandato", "price" to "900", "mileage_scalar" to "12000")
            .forEach { (key, text) -> (pager.findViewWithTag<View>(key)!!.find { it is EditText } as EditText).setText(text) }
        // the accessories' multiple choice: its field opens the choice dialog, and the two choices made show as their count
        val accessories = pager.findViewWithTag<View>("accessories[]")!!.find { it is ItemTypeMultiSelect }!!
        accessories.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val choices = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(3, choices.listView.count)
        choices.listView.setItemChecked(0, true)
        choices.listView.setItemChecked(2, true)
        choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2 selected", accessories.findViewById<TextView>(R.id.text)!!.text.toString())
        wizard.findViewById<View>(R.id.prev_button)!!.performClick()
        waitUntil { pager.currentItem == 1 }
        assertTrue("POST /api/v5/aij/verify/0" in app.device.server.served)
        assertFalse(wizard.isFinishing)

        // the second step: forward has the server verify the step and create the ad, which the user then has in Moto e
        // Scooter, and the wizard goes on
        pickTownAndGoOn(wizard)
        waitUntil { app.device.server.served.count { it == "POST /api/v5/aij/verify/0" } == 2 }
        waitUntil { "POST /api/v5/aij/create/0" in app.device.server.served }
        waitUntil { pager.currentItem == 2 }
        assertEquals(1, app.device.server.listings.liveAds(userId, "3"))

        // the last step shows the new ad's promote page
        val promote = wizard.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PromoteFragment>().single()
        waitUntil { promote.model.viewStateSource.value?.displayMode is TalviTecUiState.TalviTecContent }
        val ad = app.device.server.listings.byUrn(promote.requireArguments().getByteArray("KEY_AD_PROPERTY")!!.decodeAdPromoteProperties().adId)
        assertEquals("1|3", ad.features()["accessories"])
        return wizard to promote
    }

    /** On the wizard's second step, types the town "Milano", picks it among the imported locations' suggestions and goes forward. */
    private fun pickTownAndGoOn(wizard: SolraNorNg) {
        val town = wizard.findViewById<ViewPager>(R.id.pager)!!.findViewWithTag<View>("town")!!.find { it is ItemTypeTown } as ItemTypeTown
        town.requestFocus()
        town.setText("Milano")
        waitUntil { town.adapter.count == 1 }
        town.onItemClickListener.onItemClick(null, null, 0, 0)
        wizard.findViewById<View>(R.id.prev_button)!!.performClick()
    }
}
