@file:JvmName("FluxUtilsKt")
@file:JvmMultifileClass

package app.flux.util

import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import xyz.fenvonia.flux.R
import xyz.fenvonia.flux.party.customviews.ColorBall

// The binding adapters the data-binding classes (app/ui/binding) call from executeBindings.

// Pitch classes as the audio analysis numbers them (0 = C ... 11 = B).
private val PITCH_NAMES = listOf("C", "C♯", "D", "D♯", "E", "F", "F♯", "G", "G♯", "A", "A♯", "B")

// A light's model is stored as the name of its drawable (ic_bulbsclassic, ...); an unknown name
// finds id 0 and shows no image. A null name leaves the view as it was.
fun loadDrawableByName(imageView: ImageView, name: String?) {
    if (name != null) {
        val context = imageView.context
        imageView.setImageResource(context.resources.getIdentifier(name, "drawable", context.packageName))
    }
}

// The rows receive their position, which is the pitch class they show.
fun setPitchText(view: TextView, pitch: Int?) {
    if (pitch != null) {
        view.text = PITCH_NAMES[pitch]
    }
}

fun bindColorBall(ball: ColorBall, colors: List<Int>?, name: String?) {
    if (colors != null) {
        ball.colors = colors
    }
    if (name != null) {
        ball.name = name
    }
    ball.invalidate()
}

// "name by A, B" with " by " in its own colour; an empty name shows the error text instead.
fun setByText(view: TextView, name: String?, artists: List<String>?) {
    if (name == null) {
        return
    }
    val context = view.context
    if (name != "") {
        val builder = SpannableStringBuilder()
        builder.append(name)
        builder.append(context.getString(R.string.by), ForegroundColorSpan(context.getColor(R.color.text_by)), 33)
        builder.append(artists.orEmpty().joinToString(", "))
        view.text = builder
    } else {
        view.setTextColor(context.getColor(R.color.unknown))
        view.text = context.getString(R.string.analysis_name_error)
    }
}

// The playing track in one line: its name, then " by " and its artists once they are known.
fun setArtistsText(view: TextView, name: String?, artists: List<String>?) {
    if (name == null) {
        return
    }
    view.text = if (artists.isNullOrEmpty()) name else name + view.context.getString(R.string.by) + artists.joinToString(", ")
}

fun setJoinedText(view: TextView, items: List<String>?) {
    view.text = items.orEmpty().joinToString(", ")
}

// Paused shows the play icon (the button resumes), playing shows pause.
fun setPlayPauseIcon(button: MaterialButton, isPaused: Boolean) {
    button.setIconResource(if (isPaused) R.drawable.ic_play else R.drawable.ic_pause)
}

// Spotify's repeat modes: 0 off, 1 the track, 2 the context. Off shows the plain icon untinted.
fun setRepeatMode(button: MaterialButton, repeatMode: Int) {
    button.setIconResource(if (repeatMode == 1) R.drawable.ic_repeat_one else R.drawable.ic_repeat)
    tintButton(button, repeatMode != 0)
}

// An active toggle (shuffle, repeat) takes the primary colour.
fun tintButton(button: MaterialButton, active: Boolean) {
    button.iconTint = ColorStateList.valueOf(button.context.getColor(if (active) R.color.primaryColor else R.color.text_by))
}
