package app.activity

/**
 * Checks once per start whether the user is enrolled as a beta tester (implemented by
 * EnrollmentChecker).
 */
interface EnrollmentTask {
    fun checkEnrollment()
}
