package session

import io.reactivex.Completable

/** Verifies the account of an e-mail with the code of its verification e-mail (AccountVerifySessionInteractorImpl). */
interface AccountVerifySessionInteractor {
    fun verifyAccount(email: String, code: String): Completable
}
