/*
 * Keeps a fixed list of four PackageSettings presets, each built from a string resource and a set
 * of constant numeric values.
 */
package app.party.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import xyz.fenvonia.flux.R;

// Built-in package setting presets, one per preset button.
public final class PackagePresets {
    /**
     * Order matters here: the default entry comes first, and it is the only one whose last
     * argument is false.
     */
    public static final List<PackageSettings> presets = CollectionsKt.listOf(new PackageSettings[]{new PackageSettings(R.string.packages_setting_btn_default, 305, 0.75d, 1.0d, -48.0f, 0.1f, 4, false), new PackageSettings(R.string.packages_setting_btn_all, 305, 0.0d, 1.0d, -60.0f, 0.0f, 4, true), new PackageSettings(R.string.packages_setting_btn_techno, 285, 0.5d, 1.0d, -42.0f, 0.12f, 4, true), new PackageSettings(R.string.packages_setting_btn_classic, 315, 0.85d, 1.0d, -51.0f, 0.08f, 4, true)});
}
