/*
 * Wires a ContactAdvertiserDialog with a tracker, a phone-number use case, a phone number view
 * bound to the dialog's lifecycle, and a clipboard value taken from the component's message
 * display.
 */
package app.injection

import dagger.android.AndroidInjector
import app.lifecycle4.LifecycleBridge
import app.preconditions.Preconditions2
import it.subito.zalroren.impl.phone.PhoneNumberRetrievingViewImpl
import it.subito.search.impl.contact.ContactAdvertiserDialog
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider

internal class ContactAdvertiserDialogInjector(
    private val component: AppComponent,
    private val dialog: ContactAdvertiserDialog
) : AndroidInjector<Any?> {

    override fun inject(arg: Any?) {
        val instance = arg as ContactAdvertiserDialog
        instance.tracker = AppComponent.trackerProvider(component).get()
        instance.retrievePhoneNumberFromAdUseCase = AppComponent.phoneNumberUseCase(component)
        val fragment = dialog
        // requireActivity throws IllegalStateException when the dialog is not attached to an
        // activity, so inject must run after attachment.
        val activity = fragment.requireActivity()
        Preconditions2.checkNotNull(activity)
        val phoneNumberRetrievingView = PhoneNumberRetrievingViewImpl(
            activity, SocialLoginModuleProvider.createWidget(AppComponent.messageDisplayProvider(component)),
            AppComponent.threadApi(component)
        )
        // The view is registered as an observer of the dialog's lifecycle through LifecycleBridge
        // before it is handed to the dialog, so it receives the dialog's lifecycle events.
        LifecycleBridge(fragment).lifecycle.addObserver(phoneNumberRetrievingView)
        instance.phoneNumberRetrievingView = phoneNumberRetrievingView

        instance.clipboard = AppComponent.getSelf(component).messageDisplay
    }
}
