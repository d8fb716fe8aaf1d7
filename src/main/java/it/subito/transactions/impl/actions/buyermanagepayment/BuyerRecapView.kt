package it.subito.transactions.impl.actions.buyermanagepayment

/** The buyer's payment recap screen, which its presenter drives. */
interface BuyerRecapView

/** Which of the recap's sections shows: the content, the loader or the error with its retry. */
internal enum class ViewState { CONTENT, LOADING, ERROR }
