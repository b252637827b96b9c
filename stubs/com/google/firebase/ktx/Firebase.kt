// Stand-in for the Firebase KTX entry point (com.google.firebase.ktx.Firebase): the object the
// app reaches its functions through (see com.google.firebase.functions.ktx).
package com.google.firebase.ktx

object Firebase
