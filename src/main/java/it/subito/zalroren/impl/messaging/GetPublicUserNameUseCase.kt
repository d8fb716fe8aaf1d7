package it.subito.zalroren.impl.messaging

import it.subito.userdata.impl.PublicUserDataRepositoryImpl
import kotlinx.coroutines.coroutineScope

class GetPublicUserNameUseCaseImpl(private val publicUserDataRepository: PublicUserDataRepositoryImpl) {
    suspend fun getPublicName(userId: String, defaultName: String): String = coroutineScope {
        // The caller always gets a name: one branch of the result gives the fetched name, the
        // other falls back to defaultName.
        val either = publicUserDataRepository.updateName(userId)
        when (either) {
            is j.a_2.b -> either.c().name
            is j.a_2.a_3 -> defaultName
        }
    }
}
