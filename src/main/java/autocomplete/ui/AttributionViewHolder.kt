/*
 * Shows the Places attribution image, swapping the dark or light drawable so it matches the list's
 * theme.
 */
package autocomplete.ui

import app.binding6.ImageBinding
import com.google.android.libraries.places.R

class AttributionViewHolder(private val binding: ImageBinding) :
    BaseViewHolder(binding.root) {

    fun setDarkMode(darkMode: Boolean) {
        binding.imageView.setImageResource(
            if (darkMode) R.drawable.places_powered_by_google_dark
            else R.drawable.places_powered_by_google_light)
    }
}
