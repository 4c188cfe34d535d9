package common

import app.core.Logger2

/**
 * The crash reporter. Crashlytics itself is not part of this build (it needs a configured
 * FirebaseApp), so a recorded throwable goes to the app's log under the "REPORT" tag, the tag the
 * other non-fatal reports use.
 */
object CrashReporter {
    /** Records a non-fatal error. */
    fun record(throwable: Throwable) = Logger2.report("REPORT", throwable = throwable)

    /** Crashlytics' name for [record]. */
    fun recordException(throwable: Throwable) = record(throwable)
}

fun getCrashlytics(): CrashReporter = CrashReporter

/** Firebase's crashlytics entry point, answered by the app's crash reporter (see CrashReporter). */
val com.google.firebase.ktx.Firebase.crashlytics: CrashReporter get() = CrashReporter
