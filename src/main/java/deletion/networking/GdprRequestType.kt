/*
 * The two kinds of GDPR request, matched by constant name when decoded.
 */
package deletion.networking

internal enum class GdprRequestType {
  DELETION,
  TAKEOUT;
}
