/*
 * Renders one day of a shop's opening hours in a horizontal row: a weekday name plus status text
 * built from the OpeningDay variant. A continued day shows one long status and hides the third and
 * fourth texts. Shifts show short morning and afternoon statuses. Any other variant shows the
 * fallback string in both slots. DayOfWeek maps each day to its Calendar constant, which also
 * indexes the weekday-name list.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import it.subito.shops.api.models.OpeningDay
import it.subito.shops.api.models.OpeningStatus
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import app.text.capitalizeDefault
import addetail.viewbinding.OpeningDayBinding
import app.ui3.setVisibleOrGone

class OpeningDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = OpeningDayBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
    }

    /**
     * Open formats its from and to values into one of two string resources picked by longText;
     * Closed has its own resource, and any other status gets the fallback resource.
     */
    private fun OpeningStatus.statusText(longText: Boolean): String =
        when (this) {
            is OpeningStatus.Open -> if (longText) {
                context.getString(2132019733, from, to)
            } else {
                context.getString(2132019732, from, to)
            }
            OpeningStatus.Closed -> context.getString(2132019731)
            else -> context.getString(2132019734)
        }

    /**
     * Italian short weekday names are indexed by Calendar day constants, so Calendar.MONDAY (2)
     * selects Monday's name.
     */
    private val weekdayNames = DateFormatSymbols.getInstance(Locale.ITALY).shortWeekdays.map { capitalizeDefault(it) }

    fun bind(openingDay: OpeningDay, dayOfWeek: DayOfWeek) {
        binding.secondText.text = weekdayNames[dayOfWeek.calendarDayNumber]
        val isContinued = openingDay is OpeningDay.Continued

        with(binding) {
            thirdText.setVisibleOrGone(!isContinued, false)
            fourthText.setVisibleOrGone(!isContinued, false)
        }

        when (openingDay) {
            is OpeningDay.Continued -> binding.firstText.text = openingDay.status.statusText(longText = true)
            is OpeningDay.Shifts -> {
                binding.firstText.text = openingDay.morning.statusText(longText = false)
                binding.fourthText.text = openingDay.afternoon.statusText(longText = false)
            }
            else -> {
                // Same resource that statusText uses for unrecognised statuses.
                val nullText = context.getString(2132019734)
                binding.firstText.text = nullText
                binding.fourthText.text = nullText
            }
        }
    }

    enum class DayOfWeek(val calendarDayNumber: Int) {
        MONDAY(Calendar.MONDAY),
        TUESDAY(Calendar.TUESDAY),
        WEDNESDAY(Calendar.WEDNESDAY),
        THURSDAY(Calendar.THURSDAY),
        FRIDAY(Calendar.FRIDAY),
        SATURDAY(Calendar.SATURDAY),
        SUNDAY(Calendar.SUNDAY),
    }
}
