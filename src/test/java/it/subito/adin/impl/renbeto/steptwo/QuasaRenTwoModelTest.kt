/*
 * Drives step two's model without its fragment: intents go straight into viewIntentObserver, and
 * results are read from viewStateSource, sideEffectLiveData and the flow state. Each test has one
 * AdInViewFlowState. Step one's model fills it, and it is then handed to step two's model, so step
 * two starts from the category step one loaded. stepTwoOnAnEmptyTitle brings every test to the
 * same point, a title marked in error. The row tests then create and bind view holders by hand and
 * check what the rows show or send back to the model.
 */
package it.subito.adin.impl.renbeto.steptwo

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import app.ad.schema.ListingFieldId
import app.event.OneShotValue
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.api.renbeto.AdInOrigin
import app.renbeto.widgetstate.FormWidgetState
import it.subito.adin.impl.R
import it.subito.adin.impl.renbeto.flowstate.AdInViewFlowState
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetDescription
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetPhone
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetPicker
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetPrice
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetTitle
import it.subito.common.ui.widget.CactusButtonPicker
import it.subito.common.ui.widget.layout.CactusFieldLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import quasaren.viewholders.DescriptionWidgetViewHolder
import quasaren.viewholders.PhoneWidgetViewHolder
import quasaren.viewholders.PickerWidgetViewHolder
import quasaren.viewholders.PriceWidgetViewHolder
import quasaren.viewholders.TitleWidgetViewHolder
import renbeto.shipping.ShippingParamsMapper
import stubs.server.StartedApp
import stubs.server.waitUntil
import java.time.Duration

/**
 * Step two of a new ad: after step one has loaded the category's form into the flow state, the step's model
 * shows the form's fields; "continue" with a required field left empty marks it and stays, and once it is filled the
 * typed and picked values are in the ad's request, the shipping configuration is loaded and the flow moves on.
 */
@RunWith(RobolectricTestRunner::class)
class QuasaRenTwoModelTest {

    @get:Rule
    val app = StartedApp()

    private val insertion = AdInEntryPoint.CalvoVia("14", AdInOrigin.FROM_BADGE, null)

    /**
     * Lazy, so app.component is first read when stepTwoOnAnEmptyTitle uses the form, after
     * startLoggedIn; JUnit builds a new test object, and so a new form, per test.
     */
    private val form by lazy {
        AdInViewFlowState(
            SavedStateHandle(),
            app.component.adInImageUploader.get(),
            ShippingParamsMapper(),
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()),
        )
    }
    private val title = ListingFieldId.TITLE.id

    /** Step one loads the category's form, step two's model shows it, and "continue" with no title marks the title. */
    private fun stepTwoOnAnEmptyTitle(): QuasaRenTwoView {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        // Step one's model is created only for its effect on this form: it loads category "14"
        // into it.
        component.quasaRenOneModel(form, insertion, "Divano")
        // Step two's model is built only once that load has put the category in the form.
        waitUntil { form.isCategorySelected }

        val model = component.quasaRenTwoModel(form, insertion)
        // onCreate is called by hand, as the fragment's lifecycle would; after it the view state
        // holds the widget list checked next.
        model.onCreate()
        assertTrue(model.viewStateSource.value!!.widgets.any { it.formItemConfig.id == title })

        // An empty title is sent before Continue, so the required-field check has something to
        // reject.
        model.send(QuasaRenTwoViewIntent.OnTitleTextChanged(TextViewResult(true, "")))
        model.send(QuasaRenTwoViewIntent.OnButtonContinueClicked)
        // The title widget's error flag is the mark; no side effect is sent, as the first test
        // checks.
        assertTrue(model.viewStateSource.value!!.widgets.first { it.formItemConfig.id == title }.error.isOnError)
        return model
    }

    @Test
    fun continueStopsOnAnEmptyRequiredFieldAndMovesOnOnceItIsFilled() {
        val model = stepTwoOnAnEmptyTitle()
        assertNull(model.sideEffectLiveData.value)

        model.send(QuasaRenTwoViewIntent.OnTitleTextChanged(TextViewResult(true, "Blue sofa")))
        // The town sheet's pick (label, id): the ad's request reads the town's id first.
        model.send(QuasaRenTwoViewIntent.OnValuePickerResult("Milano" to "015146", ListingFieldId.TOWN.id))
        model.send(QuasaRenTwoViewIntent.OnButtonContinueClicked)
        // Continue loads the shipping configuration before navigating, so the effect arrives later
        // and is polled.
        waitUntil { model.sideEffectLiveData.value != null }
        assertEquals(QuasaRenTwoSideEffect.NavigateToNextStep, model.sideEffectLiveData.value!!.getContentIfNotHandled())
        assertEquals("Blue sofa", form.stepTwoInfo.title)
        // Of the picked pair ("Milano", "015146"), the id, the second element, is what ends up as
        // townId.
        assertEquals("015146", form.getAdCreateEditState().ad.location.townId)
    }

    /**
     * Wraps each intent in a OneShotValue and calls the view-intent observer directly, so no
     * fragment or LiveData is needed.
     */
    private fun QuasaRenTwoView.send(intent: QuasaRenTwoViewIntent) = viewIntentObserver.onChanged(OneShotValue(intent))

    @Test
    fun titleRowShowsTheConfiguredLabelAndItsError() {
        val model = stepTwoOnAnEmptyTitle()
        // The cast fails the test if the title widget is not a TitleState.
        val state = model.viewStateSource.value!!.widgets.first { it.formItemConfig.id == title } as FormWidgetState.TitleState

        // As FormAdapter creates and binds the title row.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        // The row is built in code with the activity as context, then set as its content so it is
        // attached and laid out.
        val holder = TitleWidgetViewHolder(FormWidgetTitle(activity, null))
        activity.setContentView(holder.itemView)
        // With a null listener nothing here is sent to the model; only what the row shows is
        // checked.
        holder.bind(state, state.currentText, null, state.forbiddenWords)
        // The error text fades in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val row = holder.itemView
        val label = row.findViewById<CactusFieldLayout>(R.id.res_0x7f0a0a8f)!!.labelView
        val error = row.findViewById<TextView>(R.id.res_0x7f0a0a8e)!!
        // The label comes from the widget's form item config and the error text from its error
        // state, set when Continue found the title empty.
        assertEquals(state.formItemConfig.label, label.text.toString())
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(state.error.errorMessage, error.text.toString())
    }

    @Test
    fun descriptionPriceAndPhoneRowsSendWhatIsTypedToTheModel() {
        val model = stepTwoOnAnEmptyTitle()
        val widgets = model.viewStateSource.value!!.widgets
        // single() fails the test if the form has none, or more than one, of each kind.
        val description = widgets.filterIsInstance<FormWidgetState.DescriptionState>().single()
        val price = widgets.filterIsInstance<FormWidgetState.PriceState>().single()
        val phone = widgets.filterIsInstance<FormWidgetState.PhoneNumberState>().single()

        // As FormAdapter creates and binds the rows, with the fragment's listener on the model.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        // Every change a row reports goes through send into the model, and from there into the
        // flow state.
        val listener = ModelChangeListener { model.send(it) }
        val descriptionRow = DescriptionWidgetViewHolder(FormWidgetDescription(activity, null))
        val priceRow = PriceWidgetViewHolder(FormWidgetPrice(activity, null))
        val phoneRow = PhoneWidgetViewHolder(FormWidgetPhone(activity, null))
        // The three rows share one vertical layout, so all are attached to the window at once.
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(descriptionRow.itemView)
            addView(priceRow.itemView)
            addView(phoneRow.itemView)
        })
        descriptionRow.bind(description, description.currentText, listener, description.forbiddenWords)
        priceRow.bind(price, listener)
        phoneRow.bind(phone, listener)
        val descriptionLayout = descriptionRow.itemView.findViewById<CactusFieldLayout>(R.id.res_0x7f0a0317)!!
        assertEquals(description.formItemConfig.label, descriptionLayout.labelView.text.toString())

        descriptionRow.itemView.findViewById<EditText>(R.id.res_0x7f0a0315)!!.setText("Three seats, like new")
        priceRow.itemView.findViewById<EditText>(R.id.res_0x7f0a07e5)!!.setText("120")
        phoneRow.itemView.findViewById<EditText>(R.id.res_0x7f0a04a9)!!.setText("3471234567")
        // Each row reports its text once it has stood for 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // Reading the flow state, not the views, shows the text went from row to listener to model
        // to form.
        assertEquals("Three seats, like new", form.stepTwoInfo.description)
        assertEquals("120", form.stepTwoInfo.price)
        assertEquals("3471234567", form.stepTwoInfo.phoneNumber)
    }

    @Test
    fun townRowShowsThePickedTownAndATapOpensTheTownSheet() {
        val model = stepTwoOnAnEmptyTitle()
        // The town is picked before binding, so the picker state already holds ("Milano",
        // "015146").
        model.send(QuasaRenTwoViewIntent.OnValuePickerResult("Milano" to "015146", ListingFieldId.TOWN.id))
        val town = model.viewStateSource.value!!.widgets
            .first { it.formItemConfig.id == ListingFieldId.TOWN.id } as FormWidgetState.ValuePickerState

        // As FormAdapter creates and binds the value picker row.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val holder = PickerWidgetViewHolder(FormWidgetPicker(activity, null))
        activity.setContentView(holder.itemView)
        // town.value.first is the label, "Milano", which the picker shows; the row's listener
        // again sends to the model.
        holder.bind(town.value.first, town.formItemConfig, town.error, town, ModelChangeListener { model.send(it) })
        val picker = holder.itemView.findViewById<CactusButtonPicker>(R.id.res_0x7f0a04c9)!!
        assertEquals("Milano", picker.selectedItem)

        // The row starts listening for taps once attached and laid out.
        shadowOf(Looper.getMainLooper()).idle()
        picker.performClick()
        // Taps are debounced for 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The effect carries the picked label, "Milano", not its id.
        assertEquals(QuasaRenTwoSideEffect.ShowTownBottomSheet("Milano"), model.sideEffectLiveData.value!!.getContentIfNotHandled())
    }
}
