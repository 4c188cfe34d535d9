// Stand-in for firebase-auth-ktx's Firebase.auth (not served here), written for this project: the
// FirebaseAuth stand-in as an extension of the served firebase-common-ktx Firebase object.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
