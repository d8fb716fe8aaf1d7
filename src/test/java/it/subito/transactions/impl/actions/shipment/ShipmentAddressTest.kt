package it.subito.transactions.impl.actions.shipment

import androidx.core.os.bundleOf
import app.event.OneShotValue
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.common.domain.RetailType
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeFragmentImpl
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeModelImpl
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeViewIntent
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.transactions.impl.R
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.impl.TrxParties
import it.subito.transactions.impl.shipment.domain.UserAddressFormAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.composeType
import stubs.server.waitFor
import stubs.server.waitUntil

/**
 * The buyer's shipping address: the settings' home address opens the address screen in the
 * transactions screen with an empty form (the buyer has no address yet), fills in the town of a typed
 * post code and saves the address; the next time the screen opens, it shows the address the gateway
 * stored. The form's checks and the town picker run on the screen's models, as on a purchase.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class ShipmentAddressTest {

    @get:Rule
    val app = StartedApp()

    private val parties by lazy { TrxParties(app.device) }
    private val trxId by lazy { parties.open() }
    private val component by lazy { trxId.let { app.component }.also { app.device.logInApp(it, "buyer@example.org", "secret123") } }

    /** The address screen's model as its provider builds it, for the buyer finalizing the purchase. */
    private fun openAddressScreen(): ShipmentAddressModelImpl = ShipmentAddressModelImpl(
        component.shipmentRepository,
        component.geoGosRepository,
        DefaultDispatcherProvider(),
        AppResourcesProvider(RuntimeEnvironment.getApplication()),
        parties.tracker,
        IntegrationEntryPoint.OUTSIDE_MESSAGING,
        UserAddressFormAction.CREATE,
        null,
        component.sessionState.get(),
        parties.integration("buyer_payment_finalize", trxId),
    ).apply { onCreate() }

    private fun ShipmentAddressModelImpl.type(vararg intents: ShipmentAddressViewIntent) =
        intents.forEach { viewIntentObserver.onChanged(OneShotValue(it)) }

    private fun ShipmentAddressModelImpl.fill(phone: String) = type(
        ShipmentAddressViewIntent.NameChange("Ada"),
        ShipmentAddressViewIntent.SurnameChange("Rossi"),
        ShipmentAddressViewIntent.AddressChange("Via Roma"),
        ShipmentAddressViewIntent.NumberChange("12"),
        ShipmentAddressViewIntent.PhoneChange(phone),
        ShipmentAddressViewIntent.PostCodeChange("20017"),
    )

    /** The settings' home address, opened as TrxFlowRouter routes it, in the transactions screen. */
    private fun openSettingsAddress(): Pair<ActivityController<TrxActivity>, ShipmentAddressFragment> {
        val intent = TransactionsRouterImpl(RuntimeEnvironment.getApplication())
            .createActionIntent(IntegrationAction.SETTINGS_HOME_ADDRESS, IntegrationEntryPoint.OUTSIDE_MESSAGING, RetailType.C2C)
        val controller = Robolectric.buildActivity(TrxActivity::class.java, intent).create().start().postCreate(null).resume()
        val page = controller.get().supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as ShipmentAddressFragment
        return controller to page
    }

    @Test
    fun theBuyerSavesAnAddressThatTheNextOpeningShows() {
        app.device.signUpAndLogIn("buyer@example.org", "secret123")
        app.startLoggedIn("buyer@example.org", "secret123")
        val (first, form) = openSettingsAddress()
        val model = form.model as ShipmentAddressModelImpl
        waitUntil { model.getAddress() != null }
        assertEquals(UserAddressFormAction.CREATE to R.string.shipment_address_settings_title, model.formAction to model.viewState.toolbarTitle)
        listOf(
            ShipmentAddressViewIntent.NameChange("Ada"), ShipmentAddressViewIntent.SurnameChange("Rossi"),
            ShipmentAddressViewIntent.AddressChange("Via Roma"), ShipmentAddressViewIntent.NumberChange("12"),
            ShipmentAddressViewIntent.PhoneChange("3331234567"), ShipmentAddressViewIntent.PostCodeChange("20017"),
        ).forEach(form::dispatchViewIntent)
        waitUntil { model.viewState.cityValue.isNotEmpty() }
        form.dispatchViewIntent(ShipmentAddressViewIntent.SaveButtonClick)
        // Saved, the screen hands the address back and closes the transactions screen it started.
        waitUntil { first.get().isFinishing }

        val (next, shown) = openSettingsAddress()
        waitUntil { (shown.model as ShipmentAddressModelImpl).run { formAction == UserAddressFormAction.UPDATE && viewState.cityValue.isNotEmpty() } }
        next.visible()
        waitUntil { "Via Roma" in next.get().composeTexts() }
        val texts = next.get().composeTexts()
        listOf("Ada", "Rossi", "12", "20017", "3331234567", next.get().getString(R.string.shipment_address_settings_title))
            .forEach { check(it in texts) { "$it not in $texts" } }
    }

    /**
     * The form's checks: a post code no town has is flagged on its field and leaves the town
     * empty; fields the gateway refuses come back as errors on their own fields, nothing is stored.
     */
    @Test
    fun refusedFieldsAndUnknownPostCodesShowOnTheirFields() {
        val screen = openAddressScreen()
        waitUntil { screen.getAddress() != null }
        screen.type(ShipmentAddressViewIntent.PostCodeChange("99999"))
        waitUntil { screen.viewState.postCodeError != null }
        assertEquals("" to AddressFieldMode.None, screen.viewState.cityValue to screen.viewState.cityTextFieldSuffixType)

        screen.fill(phone = "333")
        waitUntil { screen.viewState.cityValue.isNotEmpty() }
        screen.type(ShipmentAddressViewIntent.NameChange(" "), ShipmentAddressViewIntent.SaveButtonClick)
        waitUntil { screen.viewState.phoneError != null }
        with(screen.viewState) {
            assertEquals(listOf("Campo obbligatorio", null, "Numero di telefono non valido"), listOf(nameError, surnameError, phoneError))
        }
        assertNull(screen.sideEffectLiveData.value)
        assertEquals("{\"addresses\":[]}", parties.call("v1/addresses/user/${parties.buyerId}"))
    }

    /**
     * A post code several towns share leaves the town to pick: the town picker lists the towns of
     * that post code, narrowed by the typed text, and the picked one fills the town and province.
     */
    @Test
    fun aPostCodeOfSeveralTownsLetsTheBuyerPickTheTown() {
        val screen = openAddressScreen()
        waitUntil { screen.getAddress() != null }
        screen.type(ShipmentAddressViewIntent.PostCodeChange("20090"))
        waitUntil { screen.viewState.postCodeValue == "20090" }
        with(screen.viewState) { assertEquals(listOf("", true, AddressFieldMode.Dropdown), listOf(cityValue, isCityEnabled, cityTextFieldSuffixType)) }
        screen.type(ShipmentAddressViewIntent.CityFieldClick)
        val open = screen.sideEffectLiveData.value!!.consume() as ShipmentAddressEvent.ShowTownPickerBottomSheet

        // The picker opens in the address page as its state observer shows it; its model comes through the injector map.
        val (_, page) = openSettingsAddress()
        val sheet = AutocompletePostCodeFragmentImpl().apply { arguments = bundleOf("city" to open.city, "province" to open.province) }
        sheet.show(page.childFragmentManager, "autocomplete-postcode-fragment")
        page.childFragmentManager.executePendingTransactions()
        val picker = sheet.model as AutocompletePostCodeModelImpl
        waitUntil { picker.currentState.cities.isNotEmpty() }
        assertEquals(listOf("Assago", "Buccinasco", "Opera", "Segrate"), picker.currentState.cities.map { it.town })
        picker.viewIntentObserver.onChanged(OneShotValue(AutocompletePostCodeViewIntent.QueryChange("se")))
        waitUntil { picker.currentState.query == "se" }
        assertEquals(listOf("Segrate"), picker.currentState.cities.map { it.town })
        // The sheet hands the picked town to the page that opened it, as a fragment result.
        var picked: android.os.Bundle? = null
        page.childFragmentManager.setFragmentResultListener("onCitySelection", page) { _, result -> picked = result }
        picker.viewIntentObserver.onChanged(OneShotValue(AutocompletePostCodeViewIntent.ItemClick("Segrate", "MI")))
        waitUntil { picked != null }

        screen.type(ShipmentAddressViewIntent.CitySelected(picked!!.getString("selectedCity")!!, picked!!.getString("selectedProvince")!!))
        with(screen.viewState) { assertEquals(listOf("Segrate", "MI", AddressFieldMode.Clear), listOf(cityValue, provinceValue, cityTextFieldSuffixType)) }
    }

    /**
     * On a purchase, the buyer's checkout opens the address form from its address field; a post code
     * several towns share enables the town field, whose tap opens the town picker.
     */
    @Test
    fun theCheckoutsAddressFormOpensTheTownPickerForAPostCodeOfSeveralTowns() {
        val trxId = parties.open()
        parties.accepted(trxId)
        parties.buyer()
        val session = app.startLoggedIn("buyer@example.org", "secret123").sessionState.get()
        val activity = parties.startPage("buyer_payment_finalize", trxId, session) { openCyviRelFinalize(false) }
        try {
            // The address field's button (the first of the page's fields) opens the form.
            activity.waitFor { activity.composeClick("infoTestTag") }
            activity.waitFor { parties.page(activity) is ShipmentAddressFragment }
            val form = parties.page(activity) as ShipmentAddressFragment
            activity.waitFor { activity.getString(R.string.shipment_address_buyer_title) in activity.composeTexts() }
            activity.composeType(activity.getString(R.string.transactions_post_cap_title), "20090")
            activity.waitFor { (form.model as ShipmentAddressModelImpl).viewState.isCityEnabled }
            activity.waitFor { activity.composeClick(activity.getString(R.string.Shipment_Address_cityPlaceholder)) }
            activity.waitFor { form.childFragmentManager.findFragmentByTag("autocomplete-postcode-fragment") is AutocompletePostCodeFragmentImpl }
        } finally {
            parties.closeScreen()
        }
    }
}
