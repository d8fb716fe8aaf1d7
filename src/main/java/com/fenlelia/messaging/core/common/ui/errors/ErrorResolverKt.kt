/*
 * Classifies failures by walking a throwable's cause chain for known exception classes, and
 * reports network reachability from a ConnectivityManager. ErrorResolver's string mapping depends
 * on these checks matching wrapped causes as well as the outer exception.
 */
@file:JvmName("ErrorResolverKt")

package com.fenlelia.messaging.core.common.ui.errors

import android.net.ConnectivityManager
import com.fenlelia.messaging.core.common.data.MessagingException
import com.fenlelia.messaging.core.common.data.exceptions.LoginRequiredException
import com.fenlelia.messaging.core.common.data.exceptions.ServerException
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.conversation.data.model.exceptions.BlockUserException
import com.fenlelia.messaging.core.conversation.data.model.exceptions.DeleteConversationException
import com.fenlelia.messaging.core.conversation.data.model.exceptions.UnblockUserException
import retrofit2.HttpException

/**
 * The variable is typed Throwable, so this call reaches Throwable.isLoginError rather than
 * recursing here. Each link of the chain therefore also gets the HTTP status test, not just the
 * outermost one.
 */
fun MessagingException.isLoginError(): Boolean {
    var throwable: Throwable? = this
    while (throwable.isNotNull()) {
        if (throwable?.isLoginError() == true) {
            return true
        }
        throwable = throwable?.cause
    }
    return false
}

/**
 * For example, an HttpException with code 403 gives true, code 500 gives false, and a non-HTTP
 * throwable yields null, which is never in the list. The status check looks only at this
 * throwable, while the class check searches the whole chain.
 */
fun Throwable.isLoginError(): Boolean {
    return isClassOf(LoginRequiredException::class.java) || (this as? HttpException)?.code() in listOf(
        401,
        403
    )
}

fun Throwable.isBlockingError(): Boolean {
    return isClassOf(BlockUserException::class.java)
}

fun Throwable.isUnblockingError(): Boolean {
    return isClassOf(UnblockUserException::class.java)
}

/**
 * isInstance also matches subclasses, and the search stops at the first matching link.
 */
fun Throwable.isClassOf(classToCheck: Class<*>): Boolean {
    var throwable: Throwable? = this
    while (throwable.isNotNull()) {
        if (classToCheck.isInstance(throwable)) {
            return true
        }
        throwable = throwable?.cause
    }
    return false
}

/**
 * Connectivity is inferred only from a ServerException somewhere in the chain; the device's
 * network state is not consulted.
 */
fun Throwable.isConnectivityError(): Boolean {
    return isClassOf(ServerException::class.java)
}

fun Throwable.isDeletingError(): Boolean {
    return isClassOf(DeleteConversationException::class.java)
}

fun ConnectivityManager?.isOffline(): Boolean = !isOnline()

/**
 * A null manager, or no active network, counts as offline.
 */
fun ConnectivityManager?.isOnline(): Boolean {
    return this?.activeNetworkInfo?.isConnectedOrConnecting == true
}
