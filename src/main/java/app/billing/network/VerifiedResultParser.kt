/*
 * Continuation that reads the callable's reply as a map and returns its "verified" entry.
 */
package app.billing.network

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

object VerifiedResultParser : Continuation<HttpsCallableResult, Boolean> {

    override fun then(task: Task<HttpsCallableResult>): Boolean {
        val result: HttpsCallableResult? = task.result
        // A null result or non-map payload makes this cast throw, failing the continued task.
        val data = result?.data as HashMap<*, *>
        return data["verified"] as Boolean
    }
}
