/*
 * Lists an ad's parameters as full-width label/value rows under a header whose text depends on a
 * category toggle. Dependencies are injected from init. showAd then maps the ad into label/value
 * pairs and appends one AdParamView per pair, with spacers between them.
 */
package it.subito.addetailadparams.impl.params

import ad.params.ui.AdParamsBinding
import ads2.Ad
import ads2.Category2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import binding.bind
import it.subito.addetailadparams.R
import it.subito.addetailadparams.ui.AdParamView
import javax.inject.Inject
import ad.toggles.AdMainInfoCategoriesToggle
import app.ad.params.ItemMapper

class AdParamsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Must be assigned before showAd runs, because reading an unset lateinit property throws.
     */
    @Inject
    lateinit var adParamsInteractor: ItemMapper

    @Inject
    lateinit var adMainInfoCategories: AdMainInfoCategoriesToggle

    private val binding = AdParamsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved on first use, when resources are available.
     */
    private val spacing by lazy {
        resources.getDimensionPixelSize(R.dimen.vertical_spacing_small)
    }

    init {
        bind(this)
        orientation = VERTICAL
    }

    fun showAd(ad: Ad) {
        val isMainInfoEnabled = adMainInfoCategories.evaluate()
            .contains(ad.category.id)

        // When the toggle covers the ad's category, AUTO ads get the in-detail header and other
        // categories get the main info header. Categories the toggle does not cover get the
        // default header.
        binding.textView.setText(
            when {
                isMainInfoEnabled && ad.category === Category2.AUTO ->
                    R.string.ad_params_in_detail_item_details_header
                isMainInfoEnabled -> R.string.ad_params_main_info_item_details_header
                else -> R.string.ad_params_item_details_header
            }
        )

        adParamsInteractor.map(ad)
            .withIndex()
            .forEach { (index, paramValue) ->
                val (label, value) = paramValue

                // A Space of height spacing goes before every row except the first, so three
                // params produce two spacers. A width of -1 equals MATCH_PARENT.
                if (index > 0) {
                    addView(
                        /* child = */ Space(context),
                        /* width = */ -1,
                        /* height = */ spacing,
                    )
                }

                addView(
                    /* child = */ AdParamView(context).apply {
                        setLabelAndValue(label, value)
                    },
                    /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
                    /* height = */ ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            }
    }
}
