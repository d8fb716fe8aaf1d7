/*
 * Drives a messaging reply bar. It decides which attachment options the view enables, reacts to
 * taps on those options, routes activity and permission results back to the matching attachment
 * provider, and shows or hides a highlight panel while reporting tracking events. Initialization
 * maps each configuration emission to a provider list and rewrites the shared filteredProviders
 * list, from which attachmentTypes and the icon switches are derived. Taps and the form dialog
 * read that same list, while activity and permission results search the full attachmentProviders
 * list by request code.
 */
package com.oblera.domain.messaging.ui.presenters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.oblera.domain.messaging.MessagingException
import com.oblera.domain.messaging.PermissionResolver
import com.oblera.domain.messaging.action.ObservableExecutor
import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.actions.GetConfiguration
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase
import com.oblera.domain.messaging.actions.LoadPartnerFromDatabase
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.HighlightHiddenEvent
import com.oblera.domain.messaging.tracking.events.HighlightShownEvent
import com.oblera.domain.messaging.tracking.events.ReplyBarActionClickedEvent
import com.oblera.domain.messaging.ui.actions.HighlightViewDataSource
import com.oblera.domain.messaging.ui.actions.ListAttachmentMapper
import com.oblera.domain.messaging.ui.actions.ValidateAttachments
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.errors.ErrorResolver
import com.oblera.domain.messaging.usecases.HasToShowHighlight
import com.oblera.domain.messaging.usecases.PersistHighlightWhenClosed
import com.oblera.domain.messaging.utils.Mockable

import io.reactivex.disposables.CompositeDisposable

/**
 * Every view effect goes through the Ui interface. The two defaulted parameters let callers supply
 * their own execution context and disposable container.
 */
@Mockable
open class ReplyBarPresenter(private val configuration: GetConfiguration,
                             private val isActiveSendMessageAttachments: Boolean,
                             private val listAttachmentMapper: ListAttachmentMapper,
                             internal val permissionResolver: PermissionResolver,
                             private val attachmentProviders: List<AttachmentProvider>,
                             private val validateAttachments: ValidateAttachments,
                             private val errorResolver: ErrorResolver<Ui>,
                             internal val filteredProviders: MutableList<AttachmentProvider>,
                             private val trackerManager: TrackerManager,
                             internal val hasToShowHighlight: HasToShowHighlight,
                             private val persistHighlightWhenClosed: PersistHighlightWhenClosed,
                             private val highlightViewDataSource: HighlightViewDataSource,
                             internal val loadPartnerFromDatabase: LoadPartnerFromDatabase,
                             internal val loadConversationFromDatabase: LoadConversationFromDatabase,
                             private val conversationRequestPublisher: ConversationRequestPublisher,
                             override val ui: Ui,
                             override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
                             override val compositeDisposable: CompositeDisposable = CompositeDisposable()) : Presenter<ReplyBarPresenter.Ui> {

    // Type codes collected from filteredProviders on each configuration emission, read by
    // verifyAttachmentProviders to switch the icons.
    private val attachmentTypes = mutableListOf<Int>()

    // The saved state is not read; initialization only sets up the providers.
    override fun initialize(savedState: Bundle?) {
        initializeProviders()
    }

    private fun initializeProviders() {

        // With the flag off nothing subscribes, so filteredProviders keeps whatever the caller
        // passed in and this presenter never changes the icons.
        if (isActiveSendMessageAttachments) {
            // Each configuration emission is mapped by listAttachmentMapper into a provider list.
            // onNext replaces filteredProviders with that list, so later dialogs and taps see the
            // latest set, and then refreshes the icons.
            executeUseCase(ObservableExecutor.Parameters.Builder(
                    configuration.execute()
                            .map(listAttachmentMapper),
                    errorHandler = initializeProvidersErrorHandler,
                    onNext = {
                        filteredProviders.clear()
                        if (it.isNotEmpty()) {
                            // An empty emission leaves filteredProviders empty.
                            filteredProviders.addAll(it)
                        }
                        attachmentTypes.addAll(filteredProviders.map { it.type })
                        verifyAttachmentProviders()
                    })
            )
        }
    }

    private fun verifyAttachmentProviders() {
        // Each icon is enabled only if its type code was collected: 1 for photos and documents, 3
        // for camera, 2 for location. For example, types [1, 2] enable photos and location and
        // disable the camera.
        ui.serverEnablePhotosAndDocumentsIcon(attachmentTypes.contains(1))
        ui.serverEnableCameraIcon(attachmentTypes.contains(3))
        ui.serverEnableLocation(attachmentTypes.contains(2))
        // Runs last, so the options button check sees the three icon states just set.
        ui.validateAttachmentOptionsButton()
    }

    // Builds a chooser dialog from the filteredProviders that pass formAttachmentFilter, labelling
    // each item with the provider's provideOptionToDisplay text.
    fun provideFormAlertDialogBuilder(context: Context): AlertDialog.Builder {
        val alertBuilder = AlertDialog.Builder(context)
        val array = filteredProviders
                .asSequence()
                .filter(formAttachmentFilter)
                .map { provider -> provider.provideOptionToDisplay(context) }
                .toList()
                .toTypedArray()

        // When no provider matches, the builder is returned without items.
        if (array.isNotEmpty()) {
            alertBuilder.setItems(array, formItemClickListener(array, this, context))
        }
        return alertBuilder
    }

    // Handles a tap on an attachment option. It hides any visible highlight and tracks the tap,
    // then hands the first filtered provider of that type to the view for the permission check. An
    // unknown type is tracked but opens nothing.
    fun attachmentTypeClick(attachmentType: Int) {
        ui.hideHighlightIfShown()
        trackReplyBarActionClicked(attachmentType)
        filteredProviders.find { it.type == attachmentType }?.let {
            ui.validatePermissionsAndOpen(it, permissionResolver)
        }
    }

    // Translates type codes into the tracker's action item: 1 → 1, 3 → 2, 2 → 0, anything else →
    // -1.
    private fun trackReplyBarActionClicked(attachmentType: Int) {
        // maps the attachment type to the action item reported to the tracker
        val itemClicked = when (attachmentType) {
            1 -> 1
            3 -> 2
            2 -> 0
            -1 -> -1
            else -> -1
        }

        // The event is sent before the provider lookup, so a tap is tracked even when no provider
        // matches.
        trackerManager.trackEvent(ReplyBarActionClickedEvent
                .builder()
                .actionItem(itemClicked)
                .build())
    }

    // Integrations are pushed to the view first, then the highlight decision is run again against
    // the conversation request.
    fun updateIntegrations(integrationProviderList: List<IntegrationProvider>) {
        ui.serverEnableIntegrations(integrationProviderList)
        checkIfShouldShowHighlight()
    }

    // Each conversation request is flat-mapped through hasToShowHighlightMapper into a boolean;
    // true tries to show the highlight and false hides it.
    fun checkIfShouldShowHighlight() {
        executeUseCase(conversationRequestPublisher.conversationRequest()
                .flatMap(hasToShowHighlightMapper(this)),
                {
                    if (it) {
                        // The highlight is shown only when the data source returns a pair whose
                        // view is non-null. A null pair or null view leaves the panel unchanged
                        // and tracks nothing.
                        highlightViewDataSource.highlightViewStylePair()?.let {
                            if (it.first != null) {
                                // The shown event is started before the view is displayed; the
                                // pair's second element is the optional style resource.
                                trackHighlightShownEvent()
                                ui.showHighlight(it.first!!, it.second)
                            }
                        }
                    } else {
                        ui.hideHighlightIfShown()
                    }
                })
    }

    // Starts tracking the hidden event, then runs the use case that persists the closed state; the
    // two run as separate use cases.
    fun onHighlightClosed() {
        trackHighlightHiddenEvent()
        executeUseCase(persistHighlightWhenClosed.execute())
    }

    // Sends HighlightShownEvent once per display. If reading the conversation request fails, the
    // event still goes out with only the view type.
    private fun trackHighlightShownEvent() {
        executeUseCase(SingleExecutor.Parameters(
                single = conversationRequestPublisher.conversationRequestSingle(),
                onError = {
                    trackerManager.trackEvent(HighlightShownEvent
                            .builder()
                            .viewType(highlightViewDataSource.highlightViewType())
                            .build())
                },

                onSuccess = {
                    val highlightEventSyncBuilder = HighlightShownEvent.builder()
                            .viewType(highlightViewDataSource.highlightViewType())
                    if (it.isPresent) {
                        // When a conversation request is present, its item, conversation and
                        // partner ids enrich the event; when it is absent, only the view type is
                        // sent.
                        val conversationRequest = it.get()
                        highlightEventSyncBuilder
                                .itemId(conversationRequest.itemId)
                                .itemType(conversationRequest.itemType)
                                .conversationId(conversationRequest.conversationId)
                                .partnerId(conversationRequest.partnerId)
                    }

                    trackerManager.trackEvent(highlightEventSyncBuilder.build())
                }))
    }

    // Mirrors trackHighlightShownEvent for the hidden event, with the same fallback to the view
    // type alone on error or an absent request.
    private fun trackHighlightHiddenEvent() {
        executeUseCase(SingleExecutor.Parameters(
                single = conversationRequestPublisher.conversationRequestSingle(),
                onError = {
                    trackerManager.trackEvent(HighlightHiddenEvent
                            .builder()
                            .viewType(highlightViewDataSource.highlightViewType())
                            .build())
                },

                onSuccess = {
                    val highlightEventSyncBuilder = HighlightHiddenEvent.builder()
                            .viewType(highlightViewDataSource.highlightViewType())
                    if (it.isPresent) {
                        val conversationRequest = it.get()
                        highlightEventSyncBuilder
                                .itemId(conversationRequest.itemId)
                                .itemType(conversationRequest.itemType)
                                .conversationId(conversationRequest.conversationId)
                                .partnerId(conversationRequest.partnerId)
                    }

                    trackerManager.trackEvent(highlightEventSyncBuilder.build())
                }))
    }

    // Routes an activity result to every provider in the full attachmentProviders list with this
    // request code, not only the filtered ones. Each validation runs as its own use case: errors
    // go to errorResolver for display, and a success is passed to attachmentResultHandler.
    fun onActivityResult(requestCode: Int, data: Intent?, context: Context) {
        attachmentProviders
                .filter { provider -> provider.requestCode == requestCode }
                .forEach {
                    executeUseCase(
                            SingleExecutor.Parameters(
                                    single = validateAttachments.execute(it, context, data),
                                    onError = { throwable -> errorResolver.displayError(throwable, ui) },
                                    onSuccess = attachmentResultHandler(this, context, data)
                            )
                    )
                }
    }

    // After permissions are granted, hands every provider with this request code back to the
    // view's permission-check-and-open flow.
    fun onAllPermissionsGranted(requestCode: Int) {
        attachmentProviders
                .filter { it.requestCode == requestCode }
                .forEach {
                    ui.validatePermissionsAndOpen(it, permissionResolver)
                }
    }

    // When permissions are refused, only a type 2 provider with this request code is opened
    // directly; providers of other types get nothing.
    fun onLocationPermissionsNotGranted(requestCode: Int) {
        attachmentProviders
                .filter { it.requestCode == requestCode && it.type == 2 }
                .forEach {
                    ui.openIntentActivity(it)
                }
    }

    // Returns the type of the first provider with this request code, or -1 when none matches.
    fun getAttachmentProviderType(requestCode: Int): Int {
        val attachmentType = attachmentProviders
                .filter { it.requestCode == requestCode }
                .map { it.type }.firstOrNull()
        if (attachmentType != null) {
            return attachmentType
        }

        return -1
    }

    // Stores the view in the highlight data source under the given type;
    // checkIfShouldShowHighlight later asks that source for the view and style to display.
    fun addViewToHighlightDataSource(type: Int, view: View) {
        highlightViewDataSource.add(type, view)
    }

    // View contract. Members with empty bodies are optional for implementers, and the others must
    // be provided.
    interface Ui : Presenter.Ui {
        fun serverEnablePhotosAndDocumentsIcon(enable: Boolean)
        fun serverEnableCameraIcon(enable: Boolean) {}
        fun serverEnableLocation(enable: Boolean) {}
        fun openIntentActivity(attachmentProvider: AttachmentProvider)
        /**
         * The view receives the resolver together with the provider. onAllPermissionsGranted calls
         * this again for every provider matching the request code.
         */
        fun validatePermissionsAndOpen(attachmentProvider: AttachmentProvider, permissionResolver: PermissionResolver)
        fun onAttachmentValidated()
        fun setAttachmentPath(attachmentPath: String)
        fun showError(exception: MessagingException)
        fun serverEnableIntegrations(integrationProviderList: List<IntegrationProvider>) {}
        /**
         * If there's some element on the highlight panel to display, this method should make the
         * whole container visible to the user, by changing the visibility as View.VISIBLE
         *
         * @param viewToHighlight the view of the highlight to display
         * @param style style resource identifier
         */
        fun showHighlight(viewToHighlight: View, style: Int?) {}
        /**
         * Will hide the selector panel if is currently visible, else it won't change the visibility
         * of the container
         *
         */
        fun hideHighlightIfShown() {}
        /**
         * Called after every icon update in verifyAttachmentProviders, so an implementation can
         * rely on the three enable states already being applied.
         */
        fun validateAttachmentOptionsButton() {}
    }
}
