@file:JvmName("FluxUtilsKt")

package app.flux.util

// The app's shared top-level functions (databases, flows, maths, binding adapters), called from the
// whole tree as app.flux.util.* (Kotlin) and app.flux.util.FluxUtilsKt (Java).
