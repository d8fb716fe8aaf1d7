/*
 * Picks the first terms-of-service entry of the given type, or null when none matches.
 */
package app.consent3

import app.outcome.TermOfService
import app.outcome.TermsOfService
import app.outcome.TosType

fun TermsOfService.findConsentByType(type: TosType): TermOfService? = tos.find { it.type == type }
