package app.billing.network

import k.d.a.a.h.a
import k.d.a.a.h.f_2
import k.d.b.i.p

object VerifiedResultParser : a<p, Boolean> {

    override fun a(task: f_2<p>): Boolean {
        val result: p? = task.h()
        // Throws if the result, its data or "verified" is missing or mistyped.
        val data = result?.a as HashMap<*, *>
        return data["verified"] as Boolean
    }
}
