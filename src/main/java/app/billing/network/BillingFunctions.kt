/*
 * Sends a purchase token and SKU to the backend callable "verifyPurchase" and turns its reply into
 * a Boolean task through VerifiedResultParser.
 */
package app.billing.network

import kotlinx.coroutines.Dispatchers
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.ktx.functions
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.withContext

val backendClient: FirebaseFunctions = Firebase.functions

suspend fun verifyPurchase(token: String, sku: String): Task<Boolean> = withContext(Dispatchers.IO) {
    val data = hashMapOf("token" to token, "sku" to sku)
    val callable = backendClient.getHttpsCallable("verifyPurchase")
    // The task is returned unawaited, so callers must wait on it themselves, as
    // IsSignatureValidCoroutine does.
    callable.call(data).continueWith(VerifiedResultParser)
}
