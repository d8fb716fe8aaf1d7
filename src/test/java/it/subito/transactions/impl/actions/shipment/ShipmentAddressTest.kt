package it.subito.transactions.impl.actions.shipment

import app.event.OneShotValue
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompleteEffect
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
import stubs.server.waitUntil

/**
 * Job 36 (the buyer's shipping address): on a purchase the buyer finalizes, the address screen's
 * model, over the component's address repository and zip codes, starts from an empty form (the
 * buyer has no address yet), fills in the town of a typed post code and saves the address; the
 * next time the screen opens, the address the gateway stored is loaded into the form for an update.
 */
@RunWith(RobolectricTestRunner::class)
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

    @Test
    fun theBuyerSavesAnAddressThatTheNextOpeningLoads() {
        val first = openAddressScreen()
        waitUntil { first.formAction == UserAddressFormAction.CREATE && first.getAddress() != null }
        assertEquals("", first.viewState.nameValue)
        assertEquals(R.string.shipment_address_buyer_title, first.viewState.toolbarTitle)

        first.fill(phone = "3331234567")
        waitUntil { first.viewState.cityValue.isNotEmpty() }
        assertEquals("Rho" to "MI", first.viewState.cityValue to first.viewState.provinceValue)
        first.type(ShipmentAddressViewIntent.SaveButtonClick)
        waitUntil { first.sideEffectLiveData.value != null }
        val saved = (first.sideEffectLiveData.value!!.consume() as ShipmentAddressEvent.AddressUpdated).userAddress
        assertEquals("Via Roma 12, 20017 Rho (MI)", "${saved.address} ${saved.number}, ${saved.postcode} ${saved.town} (${saved.province})")

        val next = openAddressScreen()
        waitUntil { next.formAction == UserAddressFormAction.UPDATE && next.viewState.cityValue.isNotEmpty() }
        with(next.viewState) {
            assertEquals(listOf("Ada", "Rossi", "Via Roma", "12", "20017", "Rho", "MI", "3331234567"),
                listOf(nameValue, surnameValue, addressValue, numberValue, postCodeValue, cityValue, provinceValue, phoneValue))
        }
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

        val picker = AutocompletePostCodeModelImpl(open.province, open.city, DefaultDispatcherProvider(), component.geoGosRepository)
        picker.onCreate()
        waitUntil { picker.currentState.cities.isNotEmpty() }
        assertEquals(listOf("Assago", "Buccinasco", "Opera", "Segrate"), picker.currentState.cities.map { it.town })
        picker.viewIntentObserver.onChanged(OneShotValue(AutocompletePostCodeViewIntent.QueryChange("se")))
        waitUntil { picker.currentState.query == "se" }
        assertEquals(listOf("Segrate"), picker.currentState.cities.map { it.town })
        picker.viewIntentObserver.onChanged(OneShotValue(AutocompletePostCodeViewIntent.ItemClick("Segrate", "MI")))
        val picked = picker.sideEffectLiveData.value!!.consume() as AutocompleteEffect.ApplySelection

        screen.type(ShipmentAddressViewIntent.CitySelected(picked.city, picked.province))
        with(screen.viewState) { assertEquals(listOf("Segrate", "MI", AddressFieldMode.Clear), listOf(cityValue, provinceValue, cityTextFieldSuffixType)) }
    }
}
