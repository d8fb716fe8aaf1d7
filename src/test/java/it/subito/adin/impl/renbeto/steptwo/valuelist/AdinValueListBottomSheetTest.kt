/*
 * Shows the value sheet in a bare activity and checks it only through Compose semantics, since the
 * sheet's content is composed inside its dialog window. nodes() gathers the semantics nodes under
 * the dialog's decor view, texts() reads their text, and frame() advances the main looper 50 ms
 * inside every wait. Results are caught by a fragment result listener on REQUEST_KEY.
 */
package it.subito.adin.impl.renbeto.steptwo.valuelist

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.FormItemValue
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.composeClick
import stubs.server.waitUntil

/**
 * Step two's value picker, injected through the app's component and opened as step two opens it for a field:
 * it lists the field's values under its title, the value tapped is the result step two listens for, and its search
 * narrows the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
@OptIn(ExperimentalComposeUiApi::class)
class AdinValueListBottomSheetTest {

    /**
     * Built per test object, so each test gets a new activity and a new sheet.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()

    private val sheet = AdinValueListBottomSheet().apply {
        arguments = Bundle().apply {
            putParcelableArrayList(
                "VALUES_KEY",
                arrayListOf(FormItemValue("Nuovo", "10"), FormItemValue("Come nuovo", "20"), FormItemValue("Usato", "30")),
            )
            // The current id "30" belongs to "Usato", the last of the three values.
            putString("CURRENT_VALUE_ID_KEY", "30")
            putString("WIDGET_ID_KEY", "item_condition")
            putString("TITLE_KEY", "Condizioni")
            // Filterable turns on the search field the second test types into.
            putBoolean("IS_FILTERABLE_KEY", true)
        }
    }

    @Test
    fun listsTheFieldsValuesAndReturnsTheTappedOne() {
        var picked: Pair<String?, String?>? = null
        activity.supportFragmentManager.setFragmentResultListener(AdinValueListBottomSheet.REQUEST_KEY, activity) { _, result ->
            picked = result.getString("EXTRA_LABEL") to result.getString("EXTRA_VALUE_ID")
        }
        show()
        assertTrue(texts().containsAll(listOf("Condizioni", "Nuovo", "Come nuovo", "Usato")))

        assertTrue(sheet.dialog!!.window!!.decorView.composeClick("Come nuovo"))
        // Waits for both the result and the sheet's removal under the tag "values", so one tap
        // returns a result and closes the sheet.
        waitUntil { frame(); picked != null && activity.supportFragmentManager.findFragmentByTag("values") == null }
        // The label and id of the second value.
        assertEquals("Come nuovo" to "20", picked)
    }

    @Test
    fun itsSearchNarrowsTheValues() {
        show()
        // The first node with a SetText action is taken as the search field; typing "nuovo" keeps
        // "Nuovo" and "Come nuovo" and drops "Usato", so matching ignores case.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("nuovo"))
        waitUntil { frame(); "Usato" !in texts() }
        assertTrue(texts().containsAll(listOf("Nuovo", "Come nuovo")))
    }

    private fun show() {
        sheet.show(activity.supportFragmentManager, "values")
        waitUntil { frame(); sheet.dialog != null && "Usato" in texts() }
    }

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Walks the view tree for Compose roots, stopping at each root, then reads each root's
     * unmerged semantics tree level by level; generateSequence ends when a level has no children.
     */
    private fun nodes(): List<SemanticsNode> {
        fun roots(view: View): List<ViewRootForTest> = (view as? ViewRootForTest)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }.orEmpty()
        return roots(sheet.dialog!!.window!!.decorView).flatMap { root ->
            root.measureAndLayoutForTest()
            generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
        }
    }

    /**
     * Nodes without a Text property add nothing.
     */
    private fun texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
