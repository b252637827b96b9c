package app.billing.network

import h.a.r0
import k.d.a.a.h.f_2
import k.d.a.a.h.h_2
import k.d.b.i.i_2
import k.d.b.i.n_2

val backendClient: i_2 = k.d.a.b.a.W0(k.d.b.n.a.a)

suspend fun verifyPurchase(token: String, sku: String): f_2<Boolean> = f.a.a.a.t0.m.n1.c.I1(r0.b_4) {
    val data = hashMapOf("token" to token, "sku" to sku)
    val options = n_2()
    // Calls backend function "verifyPurchase" with token and sku; VerifiedResultParser reduces the
    // response to a Boolean.
    i_2.g.a.f(h_2.a, k.d.b.i.e(backendClient)).f(h_2.a, k.d.b.i.f_2(backendClient, "verifyPurchase", data, options)).d(VerifiedResultParser)
}
