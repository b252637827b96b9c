package xyz.fenvonia.flux.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.flux.util.lerpClamped as appLerpClamped
import app.flux.util.observeOnce as appObserveOnce
import app.flux.util.roundedLerpFloat as appRoundedLerpFloat

// The settings screens import these app.flux.util functions from this package.

fun lerpClamped(fromStart: Float, fromEnd: Float, toStart: Float, toEnd: Float, value: Float, clamp: Boolean): Float =
    appLerpClamped(fromStart, fromEnd, toStart, toEnd, value, clamp)

fun roundedLerpFloat(fromStart: Float, fromEnd: Float, toStart: Float, toEnd: Float, value: Float): Float =
    appRoundedLerpFloat(fromStart, fromEnd, toStart, toEnd, value)

// Takes an observer of a wider type too (the screen's observers accept null).
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<in T>) = appObserveOnce(owner, Observer<T> { observer.onChanged(it) })
