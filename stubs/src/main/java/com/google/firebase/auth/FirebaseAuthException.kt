// Stand-in for Firebase Authentication's exceptions (firebase-auth, not served here), written for this
// project: the ones the FirebaseAuth stand-in fails a sign-in with. FirebaseException is the served
// firebase-common's.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

/** An unknown account (errorCode ERROR_USER_NOT_FOUND). */
class FirebaseAuthInvalidUserException(code: String, message: String) : FirebaseAuthException(code, message)

/** A wrong password or an ID token no account has (ERROR_WRONG_PASSWORD, ERROR_INVALID_CREDENTIAL). */
class FirebaseAuthInvalidCredentialsException(code: String, message: String) : FirebaseAuthException(code, message)
