package xyz.fenvonia.flux.dorvivik

import app.dorvivik.exclusions.ui.SectionAdapter
import app.dorvivik.exclusions.ui.SectionsAdapter
import app.dorvivik.model.ExclusionSection
import app.dorvivik.model.Section
import java.util.concurrent.TimeUnit

// The names the Dorvivik screens use for their adapters' lists, and the tab titles' time
// conversions of the sections' starts, which the models keep as Int milliseconds.

val SectionAdapter.sectionList: List<Section> get() = currentList

fun SectionAdapter.submitSections(sections: List<Section>?) = submitList(sections)

fun SectionsAdapter.setSections(sections: List<ExclusionSection>) = submitList(sections)

fun TimeUnit.toMinutes(duration: Int): Long = toMinutes(duration.toLong())

fun TimeUnit.toSeconds(duration: Int): Long = toSeconds(duration.toLong())
