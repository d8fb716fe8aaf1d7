package com.oblera.knocker.android.api.subscribe

/** Stand-in for the Knocker push SDK (see Knocker): the answer to a user's (un)subscription. */
interface KnockerRequestCallback {
    fun onFailure(throwable: Throwable)

    fun onResponse(knockerResponse: KnockerResponse)

    class KnockerResponse(val code: Int)
}
