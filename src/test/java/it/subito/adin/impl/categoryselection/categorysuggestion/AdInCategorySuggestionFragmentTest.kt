/*
 * Creates an account on the server, starts the app logged in with it, and attaches the fragment to
 * a plain FragmentActivity. It reaches the Compose root inside the fragment's view and walks its
 * semantics tree to find the category tiles, whose names it checks in order. It then taps the
 * Motori tile through its click action and finds the sheet that opens among the fragment's child
 * fragments. It walks that sheet's views to the "Auto" row, clicks it, and checks the activity the
 * fragment starts along with its extras.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ads2.Category2
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import it.subito.common.ui.MultiOptionsBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The Insert tab, injected through the app's component for a user logged in on the replacement server:
 * it shows the nine macro categories; a tap on one opens its categories, and the one picked, checked against the
 * user's ad limit on the server, opens the insertion of an ad in it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class AdInCategorySuggestionFragmentTest {

    /**
     * Starts the app before each test.
     */
    @get:Rule
    val app = StartedApp()

    @Test
    fun listsTheCategoriesAndOpensTheInsertionOfTheOnePicked() {
        // The account must exist on the server before startLoggedIn below can sign in with it.
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.startLoggedIn("ada@example.org", "secret123")
        // setup and visible take the activity to resumed with its window attached, so the Compose
        // content can be laid out and read.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val fragment = AdInCategorySuggestionFragmentImpl()
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Assumes the fragment's root is a ViewGroup whose first child is the Compose view; the
        // casts throw otherwise.
        val compose = (fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest

        // Breadth first: each level holds the children of the level before; ifEmpty turns an empty
        // level into null, which ends the sequence, and flatten gives every node with the root
        // first. The unmerged tree keeps each child's text on its own node.
        fun nodes(): List<SemanticsNode> =
            generateSequence(listOf(compose.semanticsOwner.unmergedRootSemanticsNode)) { level ->
                level.flatMap { it.children }.ifEmpty { null }
            }.flatten().toList()
        // Recomputed on every call, because the tree changes while the categories load.
        fun tiles() = nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().startsWith("category_") }
        waitUntil { tiles().size == 9 }
        // A tile's name is the text of its direct children joined with ", ", so a tile with one
        // text child gives just that text.
        val names = tiles().map { tile ->
            tile.children.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.joinToString { it.text }
        }
        // The order is part of the check: the tiles must appear in exactly this sequence.
        assertEquals(
            listOf("Motori", "Immobili", "Lavoro e servizi", "Elettronica", "Per la casa e la persona",
                "Abbigliamento e Accessori", "Sports e hobby", "Tutto per i bambini", "Animali"),
            names,
        )

        // single fails when no tile or more than one has this tag; invoking the OnClick semantics
        // action stands in for a tap.
        tiles().single { it.config[SemanticsProperties.TestTag] == "category_${Category2.MOTORI.id}" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { fragment.childFragmentManager.fragments.any { it is MultiOptionsBottomSheetDialogFragment } }
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<MultiOptionsBottomSheetDialogFragment>().single()
        // collect walks the tree depth first and gathers every TextView in the order it meets
        // them.
        val rows = mutableListOf<TextView>()
        fun collect(view: View) {
            if (view is TextView) rows += view
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        // The sheet's rows live in the dialog's own window, not in the activity's, hence its decor
        // view.
        collect(sheet.requireDialog().window!!.decorView)
        var auto: View = rows.first { it.text.toString() == "Auto" }
        assertEquals(true, rows.any { it.text.toString() == "Moto e Scooter" })
        // The text view itself may have no listener, so the loop climbs to the nearest ancestor
        // that has one; if none does, the cast of the root's parent throws.
        while (!auto.hasOnClickListeners()) auto = auto.parent as View
        auto.performClick()

        // Robolectric records started activities rather than launching them; peek leaves the
        // record in place and nextStartedActivity then takes it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val insertion = shadowOf(activity).nextStartedActivity
        assertEquals("it.subito.adin.legacy.impl.activities.SolraNorNg", insertion.component!!.className)
        // The extras carry the category picked in the sheet, id "2" named "Auto", not the macro
        // category tapped first.
        assertEquals("2" to "Auto", insertion.getStringExtra("category_id") to insertion.getStringExtra("category_name"))
    }
}
