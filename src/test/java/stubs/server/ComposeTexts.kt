package stubs.server

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The texts of the view's TextViews (buttons among them), in the view tree's order. */
fun View.viewTexts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).viewTexts() }
    else -> emptyList()
}

/** The first view of the view's tree, itself first, that [match] picks; null if none. */
fun View.find(match: (View) -> Boolean): View? =
    if (match(this)) this else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(match) } }

/**
 * The texts the activity's compose views show (texts and text fields' contents), measured and laid out as a frame
 * would be (Robolectric draws none).
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Activity.composeTexts(): List<String> = composeNodes(merged = false).flatMap { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
}

/** Taps the clickable element of the activity's compose views that shows [text] (among its merged texts); false if none does. */
fun Activity.composeClick(text: String): Boolean = window.decorView.composeClick(text)

/** Taps the clickable element of the compose views under this view (a dialog's window, say) that shows [text] (or is an icon so described, or so tagged). */
fun View.composeClick(text: String): Boolean {
    val target = composeNodes(merged = true).firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            text in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() ||
            node.config.getOrNull(SemanticsProperties.TestTag) == text)
    } ?: return false
    target.config[SemanticsActions.OnClick].action!!.invoke()
    return true
}

/**
 * Taps the middle of [part] where it shows inside a longer text of the activity's compose views (a link in a sentence,
 * which has no click action of its own), in the [index]th text that holds it, as a finger would; false if none does.
 */
fun Activity.composeTapText(part: String, index: Int = 0): Boolean {
    val node = composeNodes(merged = false).filter { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { part in it.text }
    }.getOrNull(index) ?: return false
    val layouts = mutableListOf<TextLayoutResult>()
    node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
    val box = layouts.single().run { getBoundingBox(layoutInput.text.text.indexOf(part) + part.length / 2) }
    val x = node.positionInWindow.x + box.center.x
    val y = node.positionInWindow.y + box.center.y
    val time = SystemClock.uptimeMillis()
    window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    return true
}

/** Types [text] into the [index]th text field of the activity's compose views, as the keyboard's input replaces the field's text. */
fun Activity.composeType(index: Int, text: String) {
    val field = composeNodes(merged = false).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

/** Types [text] into the text field of the activity's compose views that shows [label] (its label or placeholder). */
fun Activity.composeType(label: String, text: String) {
    fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }
    val field = composeNodes(merged = false).first { it.config.getOrNull(SemanticsActions.SetText) != null && label in it.texts() }
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

/** The semantics nodes of every compose view in the activity's window, each view measured and laid out first. */
fun Activity.composeNodes(merged: Boolean): List<SemanticsNode> = window.decorView.composeNodes(merged)

/** The semantics nodes of every compose view under this view, each view measured and laid out first. */
@OptIn(ExperimentalComposeUiApi::class)
private fun View.composeNodes(merged: Boolean): List<SemanticsNode> {
    fun composeRoots(view: View): List<ViewRootForTest> = (view as? ViewRootForTest)?.let(::listOf)
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } }.orEmpty()
    return composeRoots(this).flatMap { root ->
        root.measureAndLayoutForTest()
        val top = if (merged) root.semanticsOwner.rootSemanticsNode else root.semanticsOwner.unmergedRootSemanticsNode
        generateSequence(listOf(top)) { level -> level.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten().toList()
    }
}

/** Runs the main looper and the frames until [condition] holds; fails after ten seconds. */
fun Activity.waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        check(System.currentTimeMillis() < end) { "timed out; showing ${composeTexts()}" }
        Thread.sleep(10)
    }
}
