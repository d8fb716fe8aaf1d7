/*
 * Adapts one untyped delegate to three callback interfaces: an OkHttp event-listener factory, a
 * mapping function and an error callback. Each method casts the delegate to the type it needs.
 */
package adapters

import app.rx.Consumer2
import app.vertical2.EffectsSource
import io.reactivex.ObservableSource
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment
import it.subito.thread.api.ErrorCallback
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

class ListenerAdapter(val delegate: Any?) : EventListener.Factory, Consumer2, ErrorCallback {

    override fun apply(value: Any): Any? {
        return (this.delegate as EffectsSource).invoke(value) as z
    }

    /**
     * The error is ignored; only the delegate is re-rendered as a StepFragment.
     */
    override fun onError(e: Throwable?) {
        StepFragment.renderContent(this.delegate as StepFragment)
    }

    override fun create(call: Call): EventListener {
        return Util.a(this.delegate as EventListener?, call)
    }
}
