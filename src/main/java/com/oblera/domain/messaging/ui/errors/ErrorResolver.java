/*
 * A base class for showing errors on a presenter's UI. displayError logs any throwable and wraps
 * it as a MessagingException if it is not one already, so subclasses only handle that type.
 * getStringResource matches the cause chain against error types in a fixed order and returns a
 * message resource.
 */
package com.oblera.domain.messaging.ui.errors;

import com.oblera.domain.messaging.MessagingException;
import com.oblera.domain.messaging.attachment.MissingPermissionException;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.Presenter;

import logging.errors.ErrorLogger;

public abstract class ErrorResolver<UI extends Presenter.Ui> {

    public final void displayError(Throwable throwable, UI ui) {
        ErrorLogger.logError(throwable);

        if (throwable instanceof MessagingException) {
            displayError((MessagingException) throwable, ui);
        } else {
            // Wrapping keeps the original throwable as the cause, so the cause-chain checks in
            // getStringResource can still find it.
            displayError(new MessagingException(throwable), ui);
        }
    }

    public abstract void displayError(MessagingException messagingException, UI ui);

    public final int getStringResource(MessagingException messagingException) {
        int stringResource;

        Throwable throwable = messagingException;

        if (ErrorResolverKt.isBlockingError(throwable)) {
            stringResource = R.string.mc_error_blocking_user;
        } else if (ErrorResolverKt.isUnblockingError(throwable)) {
            stringResource = R.string.mc_error_unblocking_user;
        } else if (ErrorResolverKt.isClassOf(throwable, MissingPermissionException.class)) {
            stringResource = R.string.mc_missing_write_permissions;
        } else if (ErrorResolverKt.isDeletingError(throwable)) {
            stringResource = R.string.mc_error_removing_conversation;
        } else if (ErrorResolverKt.isConnectivityError(throwable)) {
            stringResource = R.string.mc_connectivity_error_message;
        } else {
            stringResource = R.string.mc_generic_error_message;
        }

        return stringResource;
    }
}
