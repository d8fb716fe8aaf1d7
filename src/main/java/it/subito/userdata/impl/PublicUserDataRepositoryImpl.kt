/*
 * Updates a user's name through the profile API and converts the Either it returns. Success
 * becomes public user data with a name and picture. Failure passes through the mapper and becomes
 * a registration error.
 */
package it.subito.userdata.impl

import app.core.Either
import app.user.PublicUserData
import app.user.RegistrationError
import app.user.UserNameUpdater
import userdata.network.UserProfileApi

class PublicUserDataRepositoryImpl(
    private val service: UserProfileApi,
    private val errorMapper: UserDataRequestFactory,
) : UserNameUpdater {

    override suspend fun updateName(
        name: String,
    ): Either<RegistrationError, PublicUserData> {
        return when (val response = service.fetchProfile(name)) {
            is Either.Right -> Either.Right(PublicUserData(response.value.name, response.value.picture))
            is Either.Left -> Either.Left(errorMapper.createRequest(response.value))
        }
    }
}
