package it.subito.login.impl.recoverpassword

import app.event.OneShotValue
import events.EventBroadcaster
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice
import stubs.server.waitUntil

/**
 * Recover a forgotten password (job 47): the recovery screen's model sends the typed e-mail to the
 * replacement server, which mails the reset link, and the screen moves to its success step; an
 * unknown address leaves the form with an error.
 */
@RunWith(RobolectricTestRunner::class)
class RecoverPasswordTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    private fun model(email: String?) = RecoverPasswordModelImpl(
        email,
        RecoverPasswordUseCaseImpl(device.retrofit.create(RecoverPasswordApi::class.java), RecoverPasswordErrorMapperImpl()),
        RecoverPasswordModelState(),
        EventBroadcaster(emptySet()),
    )

    @Test
    fun confirmMailsTheResetLinkAndShowsTheSuccessStep() {
        device.signUpAndLogIn("ada@example.org", "secret123")
        val model = model(null)

        model.viewIntentObserver.onChanged(OneShotValue(RecoverPasswordViewIntent.EmailInserted("nobody@example.org")))
        model.viewIntentObserver.onChanged(OneShotValue(RecoverPasswordViewIntent.ConfirmClick))
        waitUntil { model.viewState.error != null }
        assertEquals(RecoverPasswordStep.EMAIL, model.viewState.mode)

        model.viewIntentObserver.onChanged(OneShotValue(RecoverPasswordViewIntent.EmailInserted("ada@example.org")))
        assertNull(device.server.mailbox["ada@example.org"])
        model.viewIntentObserver.onChanged(OneShotValue(RecoverPasswordViewIntent.ConfirmClick))
        waitUntil { model.viewState.mode == RecoverPasswordStep.SUCCESS }

        assertNotNull(device.server.mailbox["ada@example.org"])
        assertEquals(false, model.viewState.loading)
    }
}
