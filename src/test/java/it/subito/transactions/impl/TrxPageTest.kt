package it.subito.transactions.impl

import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StartedApp

/** A transactions page's test: the started app, the transaction's parties, and the page's screen closed at its end. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
abstract class TrxPageTest {

    @get:Rule
    val app = StartedApp()

    protected val parties by lazy { TrxParties(app.device) }

    @After
    fun closeScreen() = parties.closeScreen()
}
