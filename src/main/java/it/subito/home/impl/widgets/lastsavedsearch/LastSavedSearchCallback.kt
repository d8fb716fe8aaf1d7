/*
 * One function object whose behaviour is picked by kind, with owner and argument cast to what that
 * kind needs. Kind 0 opens an ad detail, 1 handles a text field edit, and any other value handles
 * a tap on annotated text.
 */
package it.subito.home.impl.widgets.lastsavedsearch

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

class LastSavedSearchCallback<in P : Any?, Q : Any?>(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val argument: Any
) : (P) -> Q {

    override fun invoke(p0: P): Q {
        return when(kind){
            0 -> (this.owner as LastSavedSearchModelImpl).openAdDetail(this.argument as LastSavedSearchViewIntent, p0 as Context) as Q
            // Stores the new field value, then passes its text as an Int times 100 to the owner
            // callback. For example, "12" gives 1200, while empty or non-numeric text gives null.
            1 -> {
                (this.argument as MutableState<TextFieldValue>).value = p0 as TextFieldValue
                (this.owner as (Int?) -> Unit).invoke((this.argument as MutableState<TextFieldValue> /* = androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue> */).value.text.toIntOrNull()?.times(100)) as Q
            }
            else -> {     
                (this.owner as AnnotatedString).getStringAnnotations(p0 as Int, p0).firstOrNull()?.let {
                    (this.argument as () -> Unit).invoke() as Q
                    // Reached only when some annotation covers offset p0. The argument callback
                    // runs first, and Unit is returned whether or not an annotation matched.
                    return Unit as Q
                } ?: return Unit as Q
            }
        }
    }
}
