package it.subito.makeprooffer.impl.ui.offer

import androidx.compose.ui.focus.FocusManager
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * kind picks the behaviour: 0 treats first and second as a focus manager and callback; any other
 * value builds a key/value descriptor.
 */
class OfferFunction(val kind: Int, val first: Any?, val second: Any?):Function1<Any, Any> {
  override fun invoke(p1: Any): Any {
    when (kind) {
      // Keyboard action: clears the focus, then runs the callback
      0 -> {
        (first as FocusManager).clearFocus()
        (second as () -> Unit)()
      }
      // Adds the "key" and "value" elements to the descriptor being built
      else -> {
        val param = p1 as ClassSerialDescriptorBuilder
        param.element("key", (first as KSerializer<*>).descriptor)
        param.element("value", (second as KSerializer<*>).descriptor)
      }
    }
      // Both branches only have side effects, so the result is always Unit.
      return Unit
  }

}
