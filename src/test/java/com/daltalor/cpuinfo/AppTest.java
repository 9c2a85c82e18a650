/*
 * Base for the Robolectric app tests. Before each test, device registers camera 0 facing back at
 * 90° and sends a battery broadcast for charging over USB. Subclasses call start for MainActivity
 * or open for an info tab; open starts MainActivity first when main is still null. The row helpers
 * bind every adapter position into a fresh view holder, so rows outside the visible area are read
 * too.
 */
package com.daltalor.cpuinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher does, on a device with a back camera and a battery, and reads
 * what its screens show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Set by start, and by open when still null; JUnit makes a new instance for each test, so
     * every test begins with it null.
     */
    protected MainActivity main;

    @Before
    public void device() {
        ShadowCamera.addCameraInfo(0, camera(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        battery(BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_STATUS_CHARGING);
    }

    protected static Camera.CameraInfo camera(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        return info;
    }

    /** A sticky battery broadcast at 40 %, 25.0 °C, 4000 mV, Li-ion. */
    protected static void battery(int plugged, int status) {
        // The broadcast is sticky, so a receiver registered later still gets these values at once.
        // Sending it again replaces them, which lets a test change the battery state partway
        // through.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PRESENT, true).putExtra(BatteryManager.EXTRA_TEMPERATURE, 250)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4000).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
    }

    protected MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /** Taps a main-screen item and starts the activity that the tap asked for. */
    protected InfoActivity open(int item) {
        if (main == null) {
            start();
        }
        main.findViewById(item).performClick();
        // The click only records the intent in the shadow. getNextStartedActivity takes that
        // intent, and building InfoActivity from it carries the "id" extra that picks the tab.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        // Runs the main-looper tasks queued while the activity came up, so the pager and its
        // fragments are in place before any rows are read.
        idle();
        return info;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every row of a list, bound by its adapter as the screen shows it. */
    protected static List<View> rowViews(Activity activity, int list) {
        RecyclerView view = activity.findViewById(list);
        RecyclerView.Adapter adapter = view.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every row is created as view type 0 and bound at position i without any layout pass.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** Every row of a list as "title=value". */
    protected static List<String> rows(Activity activity, int list) {
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(activity, list)) {
            rows.add(text(row, R.id.tieude) + "=" + text(row, R.id.giatri));
        }
        return rows;
    }

    protected static String text(Activity activity, int id) {
        // Searches the whole decor view, so ids inside the toolbar and fragments are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
