@file:JvmName("FragmentExtensionsKt")

package app.ui3

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import it.subito.common.ui.extensions.MissingRequiredArgumentException
import it.subito.transactions.impl.common.ui.LoadingDialog

/**
 * Returns a lazy value corresponding to the argument of type [T] associated with the specified [key].
 *
 * Throws an exception if the argument is not found.
 */
fun <T> Fragment.argumentLazy(key: String): Lazy<T> = lazyNone { getRequiredArgument<T>(key) }

/**
 * Returns a lazy value corresponding to the argument of type [T] associated with the specified [key].
 *
 * Returns the provided [default] value if the argument is not found.
 */
fun <T> Fragment.argumentLazyWithDefault(key: String, default: T): Lazy<T> =
    lazyNone { getArgumentOrDefault(key, default) }

/** Returns a lazy value corresponding to the argument of type [T] associated with the specified [key], or `null` if not found. */
fun <T> Fragment.argumentLazyOrNull(key: String): Lazy<T?> = lazyNone { (arguments?.get(key) as? T) }

/** Returns the [Fragment] argument value to which the specified [key] is mapped, or the [default] if not found. */
fun <T> Fragment.getArgumentOrDefault(key: String, default: T): T =
    arguments?.get(key) as? T ?: default

/**
 * Returns the required argument of type [T] with the specified [key],
 * or throws a [MissingRequiredArgumentException] if the argument is missing.
 */
fun <T> Fragment.getRequiredArgument(key: String): T =
    arguments?.get(key) as? T ?: throw MissingRequiredArgumentException("The require argument with key $key is missing.")

/**
 * Checks the parent fragment before the activity, so a nested fragment finds its parent first.
 * Returns null when neither matches.
 */
fun <T> Fragment.findParentOfType(clazz: Class<T>): T? =
    when {
        // A top-level fragment has no parent; isInstance(null) is false, so the check falls
        // through to the activity.
        clazz.isInstance(parentFragment) -> parentFragment as T
        clazz.isInstance(activity) -> activity as T
        else -> null
    }

fun Fragment.showLoadingDialog(dialog: LoadingDialog) {
    // Showing and dismissing must use the same TAG and child manager, or the dismiss lookup finds
    // nothing.
    dialog.show(childFragmentManager, TAG)
}

/**
 * Does nothing if no dialog is shown. Allowing state loss lets this run after onSaveInstanceState
 * without throwing.
 */
fun Fragment.dismissLoadingDialog() = (childFragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()

private const val TAG = "LOADING_DIALOG_TAG"
