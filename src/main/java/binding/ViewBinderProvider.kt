package binding

/**
 * Implemented by the Application: gives the binder that injects custom views.
 */
interface ViewBinderProvider {

    fun viewBinder(): ViewBinder
}
