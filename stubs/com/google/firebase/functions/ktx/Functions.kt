// Stand-in for the Firebase Functions KTX extension: Firebase.functions is the one stand-in
// FirebaseFunctions of the process.
package com.google.firebase.functions.ktx

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.ktx.Firebase

val Firebase.functions: FirebaseFunctions
    get() = FirebaseFunctions.getInstance()
