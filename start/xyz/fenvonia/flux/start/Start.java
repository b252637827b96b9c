package xyz.fenvonia.flux.start;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.content.res.Resources;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import androidx.test.core.app.ApplicationProvider;
import org.robolectric.android.controller.ActivityController;
import android.os.Looper;

import java.time.Duration;

import xyz.fenvonia.flux.FLuxService;
import xyz.fenvonia.flux.MainActivity;
import xyz.fenvonia.flux.R;

/**
 * The start command (README): starts the stand-ins, lets Robolectric create PrismifyApplication and
 * MainActivity as the manifest declares them, and prints what the screen shows, then each
 * destination of the bottom navigation. JUnit only hosts the Robolectric sandbox here.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only when every test run passed; otherwise it is 1, after each
        // failure's stack trace has been printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        StandIns.start();
        // Robolectric, the host here, creates the service the screens bind, as Android would.
        Application app = ApplicationProvider.getApplicationContext();
        FLuxService service = Robolectric.setupService(FLuxService.class);
        // The host's Wi-Fi network information, as the IP scan of the bridge discovery reads it.
        Shadows.shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        // Registers the service's own binder for its component name. A bindService call for
        // FLuxService then receives it as Android would deliver it.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FLuxService.class), service.onBind(new Intent()));
        // setup() takes the activity through create, start, resume and visible in one call.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Runs the tasks queued on the main looper and those delayed up to one second of the
        // shadow clock. This lets posted work such as fragment transactions settle before
        // printing.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The decor view is the window's root, so the dump includes the bottom navigation and any
        // toolbar as well as the content.
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " (application "
                + activity.getApplication().getClass().getSimpleName() + ")");
        print(root, 0);
        BottomNavigationView navView = activity.findViewById(R.id.bottom_navigation);
        Menu menu = navView.getMenu();
        // Each destination is selected by its menu item id. The looper is idled again so the new
        // screen is in place before it is printed.
        for (int i = 0; i < menu.size(); i++) {
            navView.setSelectedItemId(menu.getItem(i).getItemId());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("== bottom navigation: " + menu.getItem(i).getTitle());
            print(root, 0);
        }
        // Tears the activity down in lifecycle order, so its pause, stop and destroy callbacks run
        // before the test ends.
        controller.pause().stop().destroy();
    }

    /**
     * Walks the tree depth-first, parent before children, indenting two spaces per level; depth 2
     * gives four spaces. An invisible or gone view returns before the recursion, so its whole
     * subtree is left out.
     */
    private static void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids from resources print by entry name, such as "#bottom_navigation". Ids
                // generated at runtime have no entry and throw NotFoundException, so they fall
                // back to the number.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        // Only non-empty text is quoted. Buttons are TextViews, so their labels print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }
}
