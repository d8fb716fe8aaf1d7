/*
 * Predicate that is true when an HTTP error's status code and message both equal the given values;
 * the error must be an HttpError.
 */
package app.complaint.errors

import network.HttpError
import network.NetworkError as NetworkError2
internal class ErrorMatcher(
    private val error: NetworkError2,
    private val errorMessage: String?
) : (Int, String) -> Boolean {

    override fun invoke(statusCode: Int, err: String): Boolean =
        (error as HttpError).code == statusCode && errorMessage == err
}
