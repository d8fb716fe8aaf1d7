/*
 * Builds a review's header line as an AnnotatedString. It first appends either the automatic or
 * the user-interaction reviewer text, then an optional item title, then the date the review was
 * given. The private builders are composable extensions on one shared builder, so they append in
 * call order and read string resources as they go.
 */
package app.compose4

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import java.text.SimpleDateFormat
import java.util.Locale
import reviews.model.Review
import reviews.model.ReviewSource
import reviews.model.ReviewerRole

@Composable
private fun AnnotatedString.Builder.BuildAutomaticDetail(
    review: Review,
    name: String,
) {
    // pushStyle returns the stack index, and popping it in finally closes the bold span even if
    // append throws, so later text stays unbolded.
    val index = pushStyle(SpanStyle(fontWeight = FontWeight.SemiBold))
    try {
        append(name)
    } finally {
        pop(index)
    }
    append(" ")
    when (review.reviewer.role) {
        // Buyer maps to the vendita string and seller to acquisto, the reverse of the mapping in
        // ReviewerRoleActionDescription.
        ReviewerRole.BUYER -> append(stringResource(R.string.vendita))
        ReviewerRole.SELLER -> append(stringResource(R.string.acquisto))
    }
    append(" ")
    append(stringResource(R.string.automatico))
    append(":")
}

@Composable
private fun AnnotatedString.Builder.BuildUserInteractionDetail(
    review: Review,
    name: String,
) {
    val username = review.reviewer.name
    if (username.isNotEmpty()) {
        val index = pushStyle(SpanStyle(fontWeight = FontWeight.SemiBold))
        try {
            // The username is both the tag and the value of the annotation, so it can be found on click.
            pushStringAnnotation(username, username)
            append(username)
        } finally {
            // Popping to the style's index also closes the string annotation pushed after it.
            pop(index)
        }
    } else {
        // A reviewer with an empty name is shown in bold as the deleted-user text, with no
        // annotation attached.
        val deletedUser = stringResource(R.string.utente_eliminato)
        val index = pushStyle(SpanStyle(fontWeight = FontWeight.SemiBold))
        try {
            append(deletedUser)
        } finally {
            pop(index)
        }
    }
    // The automatico word is inserted only when the review's source is TUTTOSUBITO.
    ReviewerRoleActionDescription(review.reviewer.role, review.sourceFeature == ReviewSource.TUTTOSUBITO)
    append(" $name:")
}

@Composable
private fun AnnotatedString.Builder.ReviewerRoleActionDescription(role: ReviewerRole, withSource: Boolean) {
    when (role) {
        ReviewerRole.BUYER -> {
            append(" ")
            append(stringResource(R.string.acquisto))
            if (withSource) {
                append(" ")
                append(stringResource(R.string.automatico))
            }
            append(" ")
            append(stringResource(R.string.completato))
        }

        ReviewerRole.SELLER -> {
            append(" ")
            append(stringResource(R.string.vendita))
            if (withSource) {
                append(" ")
                append(stringResource(R.string.automatico))
            }
            append(" ")
            append(stringResource(R.string.conclusa))
        }
    }
}

@Composable
fun buildReviewDetail(review: Review, reviewedUserName: String): AnnotatedString = with(AnnotatedString.Builder()) {
    if (review.isAutomatic) {
        BuildAutomaticDetail(review, reviewedUserName)
    } else {
        BuildUserInteractionDetail(review, reviewedUserName)
    }
    // A null or empty title adds nothing; otherwise it adds a space, the title and a trailing
    // comma.
    if (!review.item.title.isNullOrEmpty()) {
        append(" ${review.item.title},")
    }
    // The pattern pads day and month to two digits, so the fifth of March prints as 05/03 followed
    // by the four-digit year.
    val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY)
    append(" ${formatter.format(review.givenAt)}")
    toAnnotatedString()
}
