/*
 * Data-class ad event carrying a placement, printed as Click(placement=...).
 */
package app.ads.banner

data class ClickEvent(
    private val placement: AdPlacement
) : AdEvent {
    override fun toString(): String = "Click(placement=$placement)"
}
