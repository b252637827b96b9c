package app.analysis.ui

import androidx.recyclerview.widget.DiffUtil
import app.cache.analysis.PristineTrack
import app.flux.core.analysis.ui.TrackDiffCallback

// The names AnalysisAdapter uses for the row callbacks kept in app.flux.core.analysis.ui
// (TrackDiffCallback extends the raw ItemCallback; it compares PristineTrack rows).
@Suppress("FunctionName", "UNCHECKED_CAST")
fun AllLightsOnlyClickListener(): DiffUtil.ItemCallback<PristineTrack> = TrackDiffCallback() as DiffUtil.ItemCallback<PristineTrack>
typealias ClearAnalysisClickListener = app.flux.core.analysis.ui.TrackClickListener
