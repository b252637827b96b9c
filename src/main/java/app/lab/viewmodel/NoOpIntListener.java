/*
 * Shared, stateless color-change listener that ignores every reported color.
 */
package app.lab.viewmodel;

public final class NoOpIntListener implements com.flask.colorpicker.OnColorChangedListener {

    public static final NoOpIntListener INSTANCE = new NoOpIntListener();

    @Override
    public final void onColorChanged(int i) {
    }
}
