package app.search2

/**
 * Each constant holds its lowercase, hyphenated string form in value.
 */
enum class ContactAction(val value: String) {
    BuyNow("buy-now"),
    Message("message"),
    PreAgreed("pre-agreed")
}
