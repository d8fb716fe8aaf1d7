/*
 * Offers location sharing as an attachment option. It supplies a label from string resources and
 * an intent that opens LocationActivity. It reports request code 303 and requests fine and coarse
 * location permissions. It yields no file and no validation, and hands message building to
 * GenerateLocationMessage. The type it reports is 2, the location code.
 */
package com.oblera.domain.messaging.ui.attachmentprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.actions.GenerateLocationMessage;
import com.oblera.domain.messaging.ui.location.LocationActivity;

import io.reactivex.Single;

import java.io.File;

/**
 * This class is responsible of providing an implementation of [AttachmentProvider] to allow user
 * share its current location with the current conversation.
 *
 * @property generateLocationMessage [GenerateLocationMessage] use case.
 */
public final class MessagingLocationAttachmentProvider
        implements AttachmentProvider {

    /**
     * The value 2 is the same as ATTACHMENT_TYPE_LOCATION.
     */
    public MessagingLocationAttachmentProvider(GenerateLocationMessage generateLocationMessage) {
        this.generateLocationMessage = generateLocationMessage;
        this.type= 2;
    }

    private final GenerateLocationMessage generateLocationMessage;

    /**
     * getRequestCode returns this fixed value for the location picker.
     */
    private final int requestCode = 303;

    @Override
    public String provideOptionToDisplay(Context context) {
        // A null context or null resources yields a null label.
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                return resources.getString(R.string.mc_location_attachment_provider_message);
            }
        }

        return null;
    }

    @Override
    public int getRequestCode() {
        return this.requestCode;
    }

    @Override
    public Intent provideIntentToOpenPicker(Activity activity) {
        // A null activity yields a null intent.
        return activity != null?new Intent((Context)activity, LocationActivity.class):null;
    }

    @Override
    public File extractAttachment(Context context, Intent data) {
        // No file comes from the location picker; through ValidateAttachments this gives an empty
        // Optional with no format check.
        return null;
    }

    @Override
    public String[] getRequiredPermissions(Context context) {

        return new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    }

    @Override
    public boolean needValidation() {
        // Returns false because there is no file whose format could be checked.
        return false;
    }

    @AttachmentType
    private final int type;

    @Override
    @AttachmentType
    public int getType() {
        return this.type;
    }

    @Override
    public Single<Optional<MessageModel>> generateMessage(Intent data, File file, ConversationRequest request, CreateConversationData createConversationData) {

        // The file argument is ignored; the message is built from the intent data and the
        // conversation request and creation data.
        return this.generateLocationMessage.execute(data, request, createConversationData);
    }
}
