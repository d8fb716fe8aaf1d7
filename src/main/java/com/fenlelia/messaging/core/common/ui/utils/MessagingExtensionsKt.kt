/*
 * Extension helpers for Android UI code: version-dependent PendingIntent flags and Parcelable
 * reads, lifecycle-bound flow collection, binding a presenter's scope to a conversation request
 * stream, keeping a parent view from stealing touches, reading platform dimensions, a night-mode
 * check, one-shot LiveData events and setting all four shape corners. The functions share no state
 * and can be called in any order.
 */
@file:JvmName("MessagingExtensionsKt")

package com.fenlelia.messaging.core.common.ui.utils

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.common.data.base.Event
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.google.android.material.shape.ShapeAppearanceModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Adds the immutable PendingIntent flag only for Android 31 or higher
 */
fun Int.addImmutableFlagIfNeeded(): Int = when {
    // On API 31 and up, the bitwise or adds the flag and keeps any bits already set, so 0 becomes
    // FLAG_IMMUTABLE; on older versions the value comes back unchanged.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> this or PendingIntent.FLAG_IMMUTABLE
    else -> this
}

/**
 * Adds the mutable PendingIntent flag only for Android 31 or higher
 */
fun Int.addMutableFlagIfNeeded(): Int = when {
    // Same rule as above, with FLAG_MUTABLE added only on API 31 and up.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> this or PendingIntent.FLAG_MUTABLE
    else -> this
}

/**
 * Collection is launched in the presenter itself as the coroutine scope, and the Job is not
 * returned, so it stops only when that scope is cancelled.
 */
fun CoroutineScopePresenter.attachToConversationRequestPublisher(
    conversationRequestPublisher: ConversationRequestPublisher,
    conversationRequest: ConversationRequest?,
    function: (ConversationRequest) -> Unit
) {
    if (conversationRequest != null) return // Skip and override conversationRequest from publisher if exists
    // Null emissions are dropped, so the callback only ever receives a real request.
    conversationRequestPublisher.conversationRequest()
        .filterNotNull()
        .onEach(function)
        .launchIn(this)
}

/**
 * The block runs only while the owner is at least STARTED, is paused below that state and is
 * cancelled when the lifecycle is destroyed; the returned Job can cancel it sooner.
 */
fun <T> Flow<T>.collectSafe(
    lifecycleOwner: LifecycleOwner,
    onCollect: suspend (data: T) -> Unit
): Job = lifecycleOwner.lifecycleScope.launchWhenStarted {
    collect {
        onCollect(it)
    }
}


val RecyclerView.ViewHolder.context: Context get() = itemView.context

// Keeps the parent (e.g. a bottom sheet) from taking the touch until the gesture ends
@SuppressLint("ClickableViewAccessibility")
fun EditText.enableScrollInsideBottomSheet() {
    // Replaces any touch listener already set on this EditText.
    setOnTouchListener(MessagingTouchListener())
}

/**
 * Every event asks the parent not to intercept, and ACTION_UP lifts that request again;
 * ACTION_MASK removes the pointer-index bits first. Returning false lets the view still handle the
 * event itself.
 */
fun disallowParentInterceptOnTouch(view: View, event: MotionEvent): Boolean {
    view.parent.requestDisallowInterceptTouchEvent(true)
    if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
        view.parent.requestDisallowInterceptTouchEvent(false)
    }
    return false
}

fun Context.getAndroidDimen(dimenName: String) = with(resources) {
    // getIdentifier returns 0 when the platform has no dimension with this name, so the result is
    // 0 px rather than an exception.
    val identifier = getIdentifier(dimenName, "dimen", "android")
    if (identifier > 0) getDimensionPixelSize(identifier)
    else 0
}

fun Context.getNavigationBarHeight() = getAndroidDimen("navigation_bar_height")
fun Context.getNavigationBarLandscapeHeight() = getAndroidDimen("navigation_bar_height_landscape")

fun Context.getStatusBarHeight() = getAndroidDimen("status_bar_height")

val Context.isNightMode: Boolean
    get() {
        // A null resources or configuration gives null, which does not equal UI_MODE_NIGHT_YES, so
        // the result is false.
        val currentNightMode = resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

/**
 * The callback runs only when getContentIfNotHandled yields a non-null value; null events are
 * skipped. crossinline is needed because the lambda is called inside the Observer.
 */
inline fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, crossinline onEventUnhandledContent: (T) -> Unit) {
    observe(owner, Observer { event ->
        event?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    })
}

/**
 * API 33 and up uses the typed overload; older versions use the deprecated untyped one, with the
 * cast inferred from the reified T.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key)
}

/**
 * Returns Unit instead of the builder, so calls to it cannot be chained.
 */
fun ShapeAppearanceModel.Builder.setCornerSizes(
    topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float
) {
    setTopLeftCornerSize(topLeft)
    setTopRightCornerSize(topRight)
    setBottomLeftCornerSize(bottomLeft)
    setBottomRightCornerSize(bottomRight)
}

/**
 * The context of the holder's item view.
 */
fun androidx.recyclerview.widget.RecyclerView.ViewHolder.context(): Context = itemView.context
