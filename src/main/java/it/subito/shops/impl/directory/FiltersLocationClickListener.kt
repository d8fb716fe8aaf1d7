/*
 * Opens the geo autocomplete screen with the current-location option turned on whenever a view is
 * clicked, and starts it for a result under request code 1 on the filters activity.
 */
package it.subito.shops.impl.directory

import android.content.Intent
import android.view.View
import it.subito.geoautocomplete.impl.GeoAutocompleteActivity

class FiltersLocationClickListener(val activity: ShopDirectoryFiltersActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, GeoAutocompleteActivity::class.java)
            .putExtra("show_current_location", true)
        activity.startActivityForResult(intent, 1)
    }
}
