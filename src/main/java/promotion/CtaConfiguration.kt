package promotion

import ads2.Ad
import app.contact.ContactMethod

/**
 * The contact actions an ad offers: the reply block's two buttons and the sticky button's action
 * (ZenveNor), each null where the ad offers none.
 */
interface CtaConfiguration {

    fun apply(input: Ad): Config

    data class Config(
        val primaryCta: ContactMethod? = null,
        val secondaryCta: ContactMethod? = null,
        val contactMethod: ContactMethod? = null,
    )
}
