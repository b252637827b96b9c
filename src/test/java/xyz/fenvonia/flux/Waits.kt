package xyz.fenvonia.flux

import android.os.Looper
import org.robolectric.Shadows.shadowOf

// Runs the main looper until [done] holds or [timeoutMs] passes; tells whether it holds.
fun pumpUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() >= deadline) return false
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return true
}

// As [pumpUntil], failing when [timeoutMs] passes first.
fun awaitMain(timeoutMs: Long = 10_000, condition: () -> Boolean) = check(pumpUntil(timeoutMs, condition)) { "timed out" }
