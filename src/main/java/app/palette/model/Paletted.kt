package app.palette.model

import kotlinx.coroutines.flow.Flow

/**
 * The palette DAO. PaletteDaoImpl implements it; the repository coroutines run most queries on the
 * implementation's statements themselves.
 */
interface Paletted {
    fun insertPalette(palette: DatabasePalette): Long

    fun insertColors(colors: List<DatabasePaletteColor>)

    /**
     * The palette row first, so its new id can be given to every colour row. PaletteDaoImpl runs
     * this in one transaction.
     */
    fun insertPaletteWithColors(paletteWithColors: DatabasePaletteWithColors) {
        val paletteId = insertPalette(paletteWithColors.palette).toInt()
        for (color in paletteWithColors.colors) {
            color.paletteId = paletteId
        }
        insertColors(paletteWithColors.colors)
    }

    // Emits null while no palette has this id.
    fun getPaletteWithId(id: Int): Flow<DatabasePaletteWithColors?>
}
