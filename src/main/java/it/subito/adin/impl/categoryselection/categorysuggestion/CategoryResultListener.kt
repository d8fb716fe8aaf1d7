/*
 * Lets one target object serve two roles: as an RxJava Function it casts the target to a
 * one-argument lambda and returns its result as an ObservableSource, and as a fragment result
 * listener it reads a multi-options selection and forwards it to the category suggestion fragment.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import io.reactivex.ObservableSource
import it.subito.common.ui.Option
import io.reactivex.functions.Function as Consumer2

/**
 * The role in use decides what target must be: a lambda for apply, the suggestion fragment for
 * onFragmentResult.
 */
class CategoryResultListener(private val target: Any): FragmentResultListener, Consumer2<Any, Any?> {

    /**
     * Throws ClassCastException unless the lambda's return value is an ObservableSource.
     */
    override fun apply(p0: Any): ObservableSource<out Any> {
        return (target as (Any?) -> Any?).invoke(p0) as ObservableSource<out Any>
    }

    override fun onFragmentResult(key: String, bundle: Bundle) {
        return when(key) {
            "MULTI_OPTIONS_REQUEST_KEY" -> {
                val selectedOption = bundle.getString("MULTI_OPTIONS_TITLE_SELECTED")
                // From API 33 the typed getParcelable overload is used; older versions use the
                // deprecated call with a safe cast, so a non-Option value becomes null.
                val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("MULTI_OPTIONS_OPTION_SELECTED", Option::class.java) as Parcelable?
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("MULTI_OPTIONS_OPTION_SELECTED") as? Option
                }
                val option = parcelable as Option?
                val fragment = target as AdInCategorySuggestionFragmentImpl
                // The two dispatches are independent and both may fire, in this order: a title
                // sends CategorySelected, and an option id sends BottomSheetTypologySelected with
                // the option title and no typology info.
                selectedOption?.let {
                    fragment.dispatchViewIntent(AdInCategorySuggestionViewIntent.CategorySelected(it))
                }
                option?.id?.let {
                    fragment.dispatchViewIntent(AdInCategorySuggestionViewIntent.BottomSheetTypologySelected(it, option.title, null))
                }
                Unit
            }
            else -> {}
        }
    }

}
