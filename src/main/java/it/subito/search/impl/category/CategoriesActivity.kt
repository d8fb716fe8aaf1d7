/*
 * Hosts the category picker and returns the chosen category to whoever started it. onCreate
 * injects dependencies, reads the current category from the "category" extra and hands a vertical
 * owner to the VerticalProvider2 delegate. That owner resolves the vertical from the current
 * selection. The selection is shown in the picker and the vertical state is reset. Picking a row
 * replaces the selection, resets the state again, and finishes with RESULT_OK carrying the
 * category and an optional ad type. Back and the home button finish with RESULT_CANCELED instead.
 */
package it.subito.search.impl.category

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import ads2.Category2
import app.search.ui.CategoryPickerBinding
import logging2.AndroidInjection
import io.reactivex.subjects.BehaviorSubject
import it.subito.networking.models.search.CategorySearchValue
import it.subito.networking.models.search.SingleSearchValue
import it.subito.vertical.api.Vertical
import javax.inject.Inject
import app.tracking.event.Tracker2
import vertical.VerticalInteractor
import app.vertical.StateSource
import app.vertical.VerticalProvider
import app.vertical.VerticalProvider2

@StabilityInferred(parameters = 0)
class CategoriesActivity : AppCompatActivity(), StateSource {

    /**
     * The StateSource methods below forward to this delegate; its vertical comes from the owner
     * set in onCreate.
     */
    private val delegate = VerticalProvider2()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CategoryPickerBinding.inflate(layoutInflater) }

    @Inject lateinit var analytics: Tracker2

    @Inject lateinit var verticalInteractor: VerticalInteractor

    private var selectedCategory: CategorySearchValue? = null

    override fun getStateSubject(): BehaviorSubject<Vertical> = delegate.getStateSubject()

    override fun reset() = delegate.reset()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the injected fields are assigned before any other
        // lifecycle code can read them.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        val view = binding.root
        setContentView(view)

        // A missing extra or one of another type leaves the selection null.
        selectedCategory = intent.getParcelableExtra<Parcelable>("category") as? CategorySearchValue
        delegate.setVerticalOwner(
            object : VerticalProvider {
                // Read again after each reset, so it follows selectedCategory as the user changes
                // it; with no selection the all-categories id is used.
                override fun getVertical(): Vertical =
                    verticalInteractor.findVertical(
                        selectedCategory?.getValue() ?: Category2.TUTTE_LE_CATEGORIE.id
                    )
            }
        )

        // Converts the incoming category into the SingleSearchValue form the picker matches
        // against row ids; a null selection passes null.
        binding.categoryPicker.setSelectedValue(
            selectedCategory?.run { SingleSearchValue(targetUri, qs, getValue()) }
        )

        reset()

        binding.categoryPicker.setCategoryListener { newCategory, singleSearchValue ->
            selectedCategory = newCategory
            // Resets the delegate after the selection changes, so the vertical it exposes matches
            // the new category.
            reset()

            val data = Intent()
            data.putExtra("result_category", selectedCategory)
            // The ad type can be null when the picked id is not in the category registry.
            data.putExtra("result_adtype", singleSearchValue)
            setResult(RESULT_OK, data)
            finish()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home is handled like back, so it also finishes with RESULT_CANCELED.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
