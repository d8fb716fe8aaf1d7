/*
 * Suspending transformer from a String and Ad pair to Either a Throwable or a Boolean.
 */
package complaint3

import ads2.Ad
import app.core.Either
import app.event.SuspendTransformer

interface ComplaintSubmitter : SuspendTransformer<Pair<String, Ad>, Either<Throwable, Boolean>>
{
    override suspend fun process(input: Pair<String, Ad>): Either<Throwable, Boolean>
}
