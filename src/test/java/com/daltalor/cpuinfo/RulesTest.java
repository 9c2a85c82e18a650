/*
 * Robolectric tests that pin down the rules behind the info screens: CPU row order, camera
 * failure, line reading, list row styling, device and network labels, battery and storage rows,
 * the language dialog, back-press timing and permission handling. Several tests swap platform or
 * app classes for shadows defined here, selected per test through @Config, so each case sees fixed
 * input. Most tests open an info screen with the inherited open helper and compare the strings
 * that rows reads from one list.
 */
package com.daltalor.cpuinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daltalor.cpuinfo.Adapter.ListAdapter;
import com.daltalor.cpuinfo.Model.ListModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules, branches and error paths that the jobs rest on.
 */
public class RulesTest extends AppTest {

    /** A device's CPU info text, and a frequency for the first core only. */
    @Implements(InfoManager.HardwareInfo.class)
    public static class ArmCpu {
        @Implementation
        public static String getCpuInfo() {
            // The fixture has a blank line between BogoMIPS and Features, a tab inside the
            // BogoMIPS key and a "power management:" key with no value. The expected rows show how
            // each of these is kept.
            return "Processor\t: AArch64 rev 4\nBogoMIPS\t: 38.40\n\nFeatures\t: fp asimd\nHardware\t: Qualcomm\n"
                    + "power management:\n";
        }
    }

    @Implements(InfoManager.class)
    public static class FirstCoreFrequency {
        @Implementation
        public static String readLineFrom(String path) {
            // Only core 0's current-frequency path yields a number. 1800000 becomes "1800" MHz in
            // the expected row, which fits a kHz-to-MHz division by 1000. Every other core reads
            // "Stop" and is expected to show "Stop MHz".
            return path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq") ? "1800000" : "Stop";
        }
    }

    @Test
    @Config(shadows = {ArmCpu.class, FirstCoreFrequency.class}, instrumentedPackages = "com.daltalor.cpuinfo")
    public void cpuRowsPutHardwareAndProcessorOnTopThenCoresThenTheRestInOrder() {
        List<String> expected = new ArrayList<>(Arrays.asList("Hardware= Qualcomm", "Processor= AArch64 rev 4",
                "BogoMIPS\t : = 38.40", "Features= fp asimd", "power management : ="));
        // The core count comes from the host JVM, so the expected list grows with the machine
        // running the test.
        int cores = Runtime.getRuntime().availableProcessors();
        // Each insertion at index 1 goes in front of the previous one, so counting down leaves the
        // cores in ascending order. With 2 cores, Core 2 is added first and then Core 1, and
        // Cores=2 goes ahead of both, giving Hardware, Cores=2, Core 1, Core 2, Processor and so
        // on.
        for (int x = cores; x > 0; x--) {
            expected.add(1, "  Core " + x + " :=" + (x == 1 ? "1800" : "Stop") + " MHz");
        }
        expected.add(1, "Cores=" + cores);
        assertEquals(expected, rows(open(R.id.cpu), R.id.lvcpu));
    }

    /** A second camera that another app holds. */
    @Implements(Camera.class)
    public static class SecondCameraInUse extends ShadowCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            // Camera id 1 fails the way a camera held elsewhere does, while every other id opens
            // through the normal shadow.
            if (cameraId == 1) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            return ShadowCamera.open(cameraId);
        }
    }

    @Test
    @Config(shadows = SecondCameraInUse.class)
    public void aCameraThatCannotBeOpenedShowsNoRows() {
        // The front camera, id 1, with orientation 270, is registered, so a second camera exists
        // for the second button.
        ShadowCamera.addCameraInfo(1, camera(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        InfoActivity info = open(R.id.camera);
        info.findViewById(R.id.btcamera2).performClick();
        // The failed open leaves the list without an adapter instead of crashing. Clicking the
        // first camera afterwards still fills the list.
        assertNull(((RecyclerView) info.findViewById(R.id.camera1)).getAdapter());
        info.findViewById(R.id.btcamera1).performClick();
        assertEquals("Camera ID=0", rows(info, R.id.camera1).get(1));
    }

    @Test
    public void readLineFromGivesTheFirstLineOrStop() throws Exception {
        File file = File.createTempFile("scaling_cur_freq", null);
        // The file holds two lines so the test can show that only the first is returned.
        Files.write(file.toPath(), Arrays.asList("1800000", "0"));
        assertEquals("1800000", InfoManager.readLineFrom(file.getPath()));
        assertEquals("Stop", InfoManager.readLineFrom(file.getPath() + ".missing"));
    }

    @Test
    public void listAdapterStylesCopyableMegapixelAndPlainRowsAndDropsARecycledCopyListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The three rows cover the three styles checked below: an IMSI value, a value ending in
        // MP, and a plain value.
        ListAdapter adapter = new ListAdapter(Arrays.asList(new ListModel("IMSI", "452040"),
                new ListModel("Megapixels", "12.0 MP"), new ListModel("Zoom", "yes")), R.layout.list_model, activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // One holder is rebound to all three positions, as when RecyclerView recycles a view.
        ListAdapter.ViewHolder holder = adapter.createViewHolder(list, 0);
        TextView value = holder.itemView.findViewById(R.id.giatri);

        adapter.bindViewHolder(holder, 0);
        assertEquals(activity.getResources().getColor(R.color.blue), value.getCurrentTextColor());
        // The span runs over 0 to 6, the full length of "452040".
        assertEquals(1, ((Spanned) value.getText()).getSpans(0, 6, UnderlineSpan.class).length);
        adapter.bindViewHolder(holder, 1);
        assertEquals(activity.getResources().getColor(R.color.red), value.getCurrentTextColor());
        adapter.bindViewHolder(holder, 2);
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), value.getCurrentTextColor());
        assertFalse(value.getText() instanceof Spanned);
        // By now the holder was bound to the plain Zoom row, so a click must not copy to the
        // clipboard or toast. A listener left over from the IMSI binding would make this fail.
        value.performClick();
        assertFalse(activity.getSystemService(ClipboardManager.class).hasPrimaryClip());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private String deviceType(String qualifiers) {
        // Qualifiers are set before the screen opens so it measures the new size. At mdpi, 160 dp
        // make an inch, so 640x880 dp is 4 by 5.5 inches, about 6.8 inches across. 800x1280 is
        // about 9.4 and 1280x1920 about 14.4.
        RuntimeEnvironment.setQualifiers(qualifiers);
        return rows(open(R.id.devices), R.id.lvdevice).get(0);
    }

    @Test
    public void deviceTypeFollowsTheScreenDiagonal() {
        assertEquals("Device type=Watch", deviceType("w180dp-h180dp-mdpi"));
        assertEquals("Device type=Phablet", deviceType("w640dp-h880dp-mdpi"));
        assertEquals("Device type=Tablet", deviceType("w800dp-h1280dp-mdpi"));
        assertEquals("Device type=TV", deviceType("w1280dp-h1920dp-mdpi"));
    }

    private String networkType(int mobileType) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkType(mobileType);
        return rows(open(R.id.wifi), R.id.lvnetwork).get(0);
    }

    @Test
    public void networkTypeLabelsTheCellularGeneration() {
        // The network state permission is granted once for all four openings below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        assertEquals("Network type=4G", networkType(TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals("Network type=3G", networkType(TelephonyManager.NETWORK_TYPE_UMTS));
        assertEquals("Network type=2G", networkType(TelephonyManager.NETWORK_TYPE_EDGE));
        // With no active network the label falls back to Unknown even though the phone type is
        // still LTE.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("Network type=Unknown", networkType(TelephonyManager.NETWORK_TYPE_LTE));
    }

    @Test
    public void batterySourceLabelsThePlug() {
        battery(BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        InfoActivity info = open(R.id.battery);
        assertEquals("Power source=AC charger", rows(info, R.id.lvbatery).get(2));
        // This change happens while the battery screen from the first step is still open.
        battery(0, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // Idling 500 ms lets that open screen redraw, so the same list now shows plug 0 as
        // Unknown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Power source=Unknown", rows(info, R.id.lvbatery).get(2));
    }

    @Test
    public void storageWithoutMountedExternalStorageSaysSo() {
        // When storage is removed, only the unsupported row and the SD row remain.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(Arrays.asList("External storage=This feature is not supported", "SD card supported=no"),
                rows(open(R.id.storage), R.id.lvstorage));
    }

    private boolean checked(int saved, int button) {
        // commit writes synchronously, so the dialog opened by the menu click already sees the
        // saved choice.
        main.getSharedPreferences("language", Context.MODE_PRIVATE).edit().putInt("check", saved).commit();
        shadowOf(main).clickMenuItem(R.id.swlangue);
        return ((RadioButton) ShadowDialog.getLatestDialog().findViewById(button)).isChecked();
    }

    @Test
    public void languageDialogChecksTheSavedChoice() {
        start();
        assertTrue(checked(2, R.id.lgtienganh));
        assertFalse(checked(2, R.id.lgmacdinh));
        assertTrue(checked(3, R.id.lgtiengviet));
    }

    @Test
    public void backPressTwoSecondsLaterWarnsAgain() {
        start().onBackPressed();
        // Waiting 2000 ms lets the window after the first press lapse. The second press then warns
        // again instead of exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The reset clears the first warning, so the assertion can only pass on a toast from the
        // second press.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aDueRationaleIsShownAndThePermissionsAreAskedForAgain() {
        // With a rationale due for the phone state permission, start asks for three permissions
        // and shows the capquyen toast. Opening the SIM screen then asks for READ_PHONE_STATE
        // again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(android.Manifest.permission.READ_PHONE_STATE, true);
        assertEquals(3, shadowOf(start()).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(main.getString(R.string.capquyen), ShadowToast.getTextOfLatestToast());
        assertEquals(android.Manifest.permission.READ_PHONE_STATE,
                shadowOf(open(R.id.sim)).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void permissionResultFinishesUnlessGrantedOrCancelled() {
        int granted = PackageManager.PERMISSION_GRANTED;
        // Request code 1 with three grants keeps the activity running. Empty arrays for the same
        // code finish it.
        start().onRequestPermissionsResult(1, new String[3], new int[]{granted, granted, granted});
        assertFalse(main.isFinishing());
        main.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(main.isFinishing());
    }
}
