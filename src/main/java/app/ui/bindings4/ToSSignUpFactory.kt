package app.ui.bindings4

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.flags2.FeatureFlags
import app.mvi.MviBinder
import it.subito.tos.impl.widget.ToSSignUpModelImpl
import it.subito.tos.impl.widget.ToSSignUpViewImpl

class ToSSignUpFactory(private val activity: AppCompatActivity) {
    /**
     * Returns the widget view paired with a delegate that exposes the model as FeatureFlags.
     */
    fun create(): Pair<View, FeatureFlags> {
        val t2 = activity
        val v = ToSSignUpViewImpl(
            t2
        )
        // The provider is scoped to the activity, so the same model survives configuration changes
        // and the model's no-argument constructor runs only on first request.
        val vm = ViewModelProvider(
            t2,
        ).get(
            ToSSignUpModelImpl::class.java
        )
        val d = ToSStateDelegate(vm)
        MviBinder.bind(v, vm, t2)
        return Pair(v, d)
    }
}
