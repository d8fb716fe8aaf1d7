/*
 * Holds a list of TermOfService entries; a TosType may appear twice.
 */
package app.outcome

data class TermsOfService(val tos: List<TermOfService>)
