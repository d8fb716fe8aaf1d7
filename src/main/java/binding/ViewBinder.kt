package binding

import android.view.View

/**
 * Injects the members of a custom view. The view's builder is looked up by its class.
 */
interface ViewBinder {

    fun bind(view: View)

    interface ViewComponentBuilder {

        fun view(view: View): ViewComponentBuilder

        fun build(): ViewBinder
    }

    interface ViewBuilder : ViewComponentBuilder {

        override fun view(view: View): ViewBuilder
    }

    interface Builder : ViewComponentBuilder {

        override fun view(view: View): Builder
    }
}
