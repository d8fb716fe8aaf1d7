/*
 * Status values a GDPR request can carry, matched by constant name when decoded.
 */
package deletion.networking

internal enum class GdprRequestStatus {
  PENDING,
  NOT_SENT,
  EXPIRED,
  IN_PROGRESS,
  BLOCKED,
  COMPLETED,
  TAKEOUT_READY,
  TAKEOUT_EXPIRED,
}
