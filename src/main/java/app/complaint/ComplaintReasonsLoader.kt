/*
 * Loads complaint reasons from the repository on every transform call; the Unit input is ignored.
 */
package app.complaint

import complaint2.ComplaintReason
import it.subito.complaint.impl.data.repository.ComplaintRepository

class ComplaintReasonsLoader(
    private val repository: ComplaintRepository,
) : ListLoader {

    override fun transform(input: Unit): List<ComplaintReason> = repository.getReasons()
}
