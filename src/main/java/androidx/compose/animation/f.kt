/*
 * Groups three unrelated helpers: a Function that casts its input to Long and passes it to
 * PreferenceUtils.a, a lowercasing helper that null-checks both its locale and its result, and a
 * draw step that restores the canvas and then sets the context size from a packed Long.
 */
package androidx.compose.animation

import androidx.arch.core.util.Function
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.work.impl.utils.PreferenceUtils
import java.util.Locale
import kotlin.jvm.internal.Intrinsics

class f : Function<Any?, Any?> {

	override fun apply(input: Any?): Any? {
		// A null or non-Long input makes this cast throw.
		return PreferenceUtils.a(input as Long)
	}

	companion object {

		@JvmStatic
		fun a(locale: Locale?, localeExpression: String, text: String, targetLocale: Locale, resultExpression: String): String {
			Intrinsics.checkNotNullExpressionValue(locale, localeExpression)
			// The lowercasing uses targetLocale, while locale is only checked for null.
			val lowerCased: String = text.lowercase(targetLocale)
			Intrinsics.checkNotNullExpressionValue(lowerCased, resultExpression)
			return lowerCased
		}

		@JvmStatic
		fun b(
			context: DrawContext,
			packedSize: Long,
		) {
			context.canvas.restore()
			// packedSize holds the width in its upper and the height in its lower 32 bits
			context.size = Size(
				Float.fromBits((packedSize ushr 32).toInt()),
				Float.fromBits((packedSize and 0xFFFFFFFFL).toInt())
			)
		}
	}
}
