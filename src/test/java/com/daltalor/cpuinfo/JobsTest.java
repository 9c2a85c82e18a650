/*
 * Drives the app as a user would and checks what each screen shows. Each test first shapes the
 * fake device through Robolectric shadows: build fields, system properties, StatFs, cameras and
 * camcorder profiles, sensors, features, network, telephony and the battery broadcast from
 * AppTest. It then starts MainActivity, or opens a tab through open, and compares rows, texts, arc
 * progress or started intents with values worked out from that setup. Periodic refreshes and
 * animations are checked by moving the main looper's clock with idleFor.
 */
package com.daltalor.cpuinfo;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.hasItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.CamcorderProfile;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * One test a job of ../shared/JOBS.md, in its order, each starting where a user starts.
 */
public class JobsTest extends AppTest {

    /**
     * Index i is at once the label of ITEM_IDS[i], the "id" extra its tap sends, and the tab title
     * at position i.
     */
    static final List<String> ITEMS = Arrays.asList("Android", "CPU", "GPU", "Build", "RAM", "Storage", "Wifi",
            "Sim", "Battery", "Screen", "Camera", "Sensors", "Connection", "Features");
    static final int[] ITEM_IDS = {R.id.devices, R.id.cpu, R.id.gpu, R.id.build, R.id.ram, R.id.storage,
            R.id.wifi, R.id.sim, R.id.battery, R.id.sreen, R.id.camera, R.id.sensors, R.id.connection, R.id.support};

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Advances the main looper's clock by millis, running every task that falls due within that
     * time.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startShowsTheDeviceAndItsItemsAndAsksForPermissions() {
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("X1");
        start();
        assertEquals("CPU Info", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        // The header joins manufacturer and model with a space.
        assertEquals("Acme X1", text(main, R.id.tvName));
        List<String> labels = new ArrayList<>();
        for (int id : ITEM_IDS) {
            labels.add(text(main, id));
        }
        assertEquals(ITEMS, labels);
        // The permissions MainActivity asks for at start, in this order.
        assertEquals(Arrays.asList(WRITE_EXTERNAL_STORAGE, CAMERA, READ_PHONE_STATE),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void refusedPermissionsToastAndFinish() {
        // Request code 1 with every permission denied must show the capquyen toast and finish the
        // activity.
        start().onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA, READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.capquyen), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachItemOpensItsTabAndTabsSwitch() {
        start();
        for (int i = 0; i < ITEM_IDS.length; i++) {
            main.findViewById(ITEM_IDS[i]).performClick();
            // Each tap queues one intent, and taking it here leaves the queue empty for the next
            // item's tap.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i, intent.getIntExtra("id", -1));
        }
        InfoActivity info = open(R.id.storage);
        ViewPager pager = info.findViewById(R.id.viewpager);
        TabLayout tabs = info.findViewById(R.id.tabs);
        // Storage is item 5, so the pager opens on page 5.
        assertEquals(5, pager.getCurrentItem());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(ITEMS, titles);
        // Selecting a tab moves the pager once the looper runs; tab 12 is Connection.
        tabs.getTabAt(12).select();
        idle();
        assertEquals(12, pager.getCurrentItem());
    }

    @Test
    public void androidTabShowsTheVersion() {
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setVersionIncremental("eng.42");
        ShadowBuild.setVersionCodename("REL");
        // The API level is not set by this test; 35 is the SDK level the test runs under.
        assertEquals(Arrays.asList("Device type=Phone", "Android version=15", "Version codename=unknown",
                "API level=35", "Incremental=eng.42", "Codename=REL"), rows(open(R.id.devices), R.id.lvdevice));
    }

    @Test
    public void cpuTabShowsCpuInfoAndEachCoreEveryTwoSeconds() {
        InfoActivity info = open(R.id.cpu);
        List<String> rows = rows(info, R.id.lvcpu);
        // The core count comes from the JVM running the test, so the number of rows varies by
        // machine. With 4 cores, rows 2 to 5 are titled "  Core 1 :" to "  Core 4 :".
        int cores = Runtime.getRuntime().availableProcessors();
        assertEquals("Cores=" + cores, rows.get(1));
        for (int x = 1; x <= cores; x++) {
            assertTrue(rows.get(1 + x), rows.get(1 + x).startsWith("  Core " + x + " :="));
        }
        // Row 0 starts with the first line of the host's /proc/cpuinfo, which is expected to start
        // with "processor", ignoring case.
        assertTrue(rows.toString(), rows.get(0).toLowerCase().startsWith("processor"));
        // After one two-second refresh the list still has the same number of rows.
        idleFor(2000);
        assertEquals(rows.size(), rows(info, R.id.lvcpu).size());
    }

    @Test
    public void gpuTabShowsTheStringsOfTheGlSurface() {
        ConfigurationInfo config = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the lower,
        // so 0x30002 is 3.2, the first row's value.
        config.reqGlEsVersion = 0x30002;
        shadowOf(app().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(config);
        Map<Object, String> strings = Map.of(GL10.GL_RENDERER, "Mali-G78", GL10.GL_VENDOR, "ARM",
                GL10.GL_VERSION, "OpenGL ES 3.2", GL10.GL_EXTENSIONS, "GL_OES_EGL_image");
        // The proxy answers every call with the string mapped to its first argument, so
        // glGetString(GL_RENDERER) returns "Mali-G78".
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> strings.get(args[0]));
        // The GL strings reach MainActivity through onSurfaceCreated, called here with a null
        // config, before the GPU tab is opened.
        start().onSurfaceCreated(gl, null);
        assertEquals(Arrays.asList("OpenGL ES version=3.2", "Renderer=Mali-G78", "Vendor=ARM",
                "Version=OpenGL ES 3.2", "Extensions=GL_OES_EGL_image"), rows(open(R.id.gpu), R.id.lvgpu));
    }

    @Test
    public void buildTabShowsBuildRowsWithTheCharacteristics() {
        ShadowSystemProperties.override("ro.build.characteristics", "tablet");
        ShadowBuild.setBrand("Acme");
        List<String> rows = rows(open(R.id.build), R.id.lvbuild);
        // 27 rows in all, one of them the overridden characteristics property.
        assertEquals(27, rows.size());
        assertThat(rows, hasItems("Characteristics=tablet", "Brand=Acme", "Build version SDK=35"));
    }

    @Test
    public void ramTabShowsMemoryAndAnimatesTheArcToTheUsedShare() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1 GiB of available memory, shown as "1.0 GB" free.
        memory.availMem = 1L << 30;
        shadowOf(app().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // With a trailing space in the property, the row must still read "512m".
        ShadowSystemProperties.override("dalvik.vm.heapsize", "512m ");
        String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0);
        // The expected total in GB comes from the host's first /proc/meminfo line, read as
        // MemTotal in kB. Example: 16384000 kB is 15.625, shown truncated as "15.62 GB". Used is
        // then 14.625, shown as "14.62 GB".
        Float total = Long.parseLong(memTotal.replaceAll("\\D+", "")) / 1048576f;

        InfoActivity info = open(R.id.ram);
        assertEquals((int) (total * 100) / 100f + " GB", text(info, R.id.ramtotal));
        assertEquals((int) ((total - 1) * 100) / 100f + " GB", text(info, R.id.ramuse));
        assertEquals("1.0 GB", text(info, R.id.ramfree));
        assertThat(rows(info, R.id.lvmemory), hasItem("Heap size=512m"));
        ArcProgress arc = info.findViewById(R.id.arc_progress);
        idleFor(2000);
        // The arc is 100 minus the truncated percent that the 1 GB free is of the total. For
        // 15.625 GB, 100 / 15.625 = 6.4 truncates to 6, so the progress is 94.
        int used = 100 - (int) (100 / total);
        assertEquals(used, arc.getProgress());
        // A tap restarts the animation from 0, and within two seconds it reaches the used share
        // again.
        arc.performClick();
        assertEquals(0, arc.getProgress());
        idleFor(2000);
        assertEquals(used, arc.getProgress());
    }

    @Test
    public void storageTabShowsInternalAndExternalStorage() {
        // 8 GB in 4 KB blocks, one block short of 2 GB free; 16 GB on the mounted external storage.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2097152, 524287, 524287);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4194304, 0, 0);

        InfoActivity info = open(R.id.storage);
        // The total, 2097152 x 4096 bytes, is 8.0 GB. The 524287 free blocks fall 4096 bytes short
        // of 2 GB and show "1.99 GB", so the value is truncated, not rounded. Used is then just
        // over 6 and shows "6.0 GB".
        assertEquals("8.0 GB", text(info, R.id.stototal));
        assertEquals("6.0 GB", text(info, R.id.stouse));
        assertEquals("1.99 GB", text(info, R.id.stofree));
        // The external storage, 4194304 x 4096 bytes, is 16 GiB, printed with two decimals. "yes"
        // comes from the state being MEDIA_MOUNTED.
        assertEquals(Arrays.asList("External storage=16.00 GB", "SD card supported=yes"),
                rows(info, R.id.lvstorage));
        ArcProgress arc = info.findViewById(R.id.arc_storage);
        idleFor(2000);
        // The free share, 24.99 %, truncates to 24, and 100 - 24 = 76, not the 75 an exact used
        // share would give.
        assertEquals(76, arc.getProgress());
        arc.performClick();
        assertEquals(0, arc.getProgress());
        idleFor(2000);
        assertEquals(76, arc.getProgress());
    }

    @Test
    public void wifiTabShowsTheNetwork() {
        // Grants the network permissions and makes a connected Wi-Fi network active, so the tab's
        // first rows report it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_NETWORK_STATE, INTERNET);
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        List<String> rows = rows(open(R.id.wifi), R.id.lvnetwork);
        assertEquals(9, rows.size());
        assertEquals("Network type=Wi-Fi", rows.get(0));
        assertEquals("Network available=true", rows.get(1));
    }

    @Test
    public void simTabAsksForPhoneStateAndShowsTheSim() {
        shadowOf(app().getSystemService(TelephonyManager.class)).setNetworkOperatorName("Viettel");
        shadowOf(app().getSystemService(TelephonyManager.class)).setSimCountryIso("vn");
        InfoActivity info = open(R.id.sim);
        // Opening the SIM tab asks for READ_PHONE_STATE again, this time from InfoActivity.
        assertEquals(Arrays.asList(READ_PHONE_STATE),
                Arrays.asList(shadowOf(info).getLastRequestedPermission().requestedPermissions));
        // The carrier name, set in mixed case, shows lowercased.
        assertThat(rows(info, R.id.lvsim), hasItems("Carrier=viettel", "Country=vn"));
    }

    @Test
    public void batteryTabShowsTheLevelAndTheChargingSignEveryHalfSecond() {
        InfoActivity info = open(R.id.battery);
        Canvas canvas = new Canvas();
        WaveLoadingView wave = info.findViewById(R.id.waveLoadingView);
        wave.draw(canvas);
        // The wave view draws the level as text; a level of 40 on a scale of 100 gives "40%".
        assertEquals("40%", shadowOf(canvas).getDrawnTextEvent(0).text);
        // Its first drawn rectangle starts at 0.6 of the view's height, that is 1 - 0.4 for the 40
        // % level, within 0.01.
        assertEquals(0.6f, shadowOf(canvas).getDrawnRect(0).top / wave.getHeight(), 0.01f);
        // The charging sign shows while the broadcast reports charging.
        assertEquals(View.VISIBLE, info.findViewById(R.id.imvsac).getVisibility());
        // The power source and temperature come from the AppTest broadcast: plugged into USB, and
        // 250 tenths of a degree shown as 25.0°C.
        assertThat(rows(info, R.id.lvbatery), hasItems("Technology=Li-ion", "Power source=USB",
                "Temperature=25.0°C", "Voltage=4000mV", "Health=Good"));
        // The sticky broadcast is resent as discharging and unplugged, and within half a second
        // the sign hides.
        battery(0, BatteryManager.BATTERY_STATUS_DISCHARGING);
        idleFor(500);
        assertEquals(View.GONE, info.findViewById(R.id.imvsac).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenTabShowsTheDisplay() {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
        // xhdpi means density 2.0 and 320 dpi, so 360 x 640 dp is 720 x 1280 px, and the size is
        // hypot(720/320, 1280/320) ≈ 4.589, shown as "4.59 inch". Only the first eight rows are
        // compared.
        assertEquals(Arrays.asList("Resolution (px)=720 x 1280", "Resolution (dp)=360 x 640", "Density DPI=320 dpi",
                "X DPI=320.0 dpi", "Y DPI=320.0 dpi", "Screen size=4.59 inch", "Density=2.0", "Multitouch=multitouch"),
                rows(open(R.id.sreen), R.id.lvdisplay).subList(0, 8));
    }

    @Test
    public void cameraTabShowsEachCamera() {
        ShadowCamera.addCameraInfo(1, camera(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        // One profile is reused for both cameras: camera 0 gets only QUALITY_HIGH and camera 1
        // only QUALITY_LOW.
        CamcorderProfile profile = ShadowCamcorderProfile.createProfile(10, 2, 3, 30, 1, 1280, 720, 4, 2, 44100, 2, 1);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, profile);
        ShadowCamcorderProfile.addProfile(1, CamcorderProfile.QUALITY_LOW, profile);
        InfoActivity info = open(R.id.camera);
        // The first row of camera 0 holds its megapixel value, coloured red.
        TextView megapixels = rowViews(info, R.id.camera1).get(0).findViewById(R.id.giatri);
        // The picture sizes are the shadow camera's defaults. The largest, 800x600, gives 0.48 MP,
        // shown as "0.5 MP".
        assertEquals("0.5 MP", megapixels.getText().toString());
        assertEquals(info.getResources().getColor(R.color.red), megapixels.getCurrentTextColor());
        assertThat(rows(info, R.id.camera1), hasItems("Camera ID=0", "Facing=Back", "Orientation=90°",
                "Quality profiles=High", "Picture sizes=320x240, 640x480, 800x600"));

        // The second button switches the same list to camera 1 and turns its own text white; the
        // first button switches the list back.
        info.findViewById(R.id.btcamera2).performClick();
        assertThat(rows(info, R.id.camera1), hasItems("Camera ID=1", "Facing=Front", "Orientation=270°",
                "Quality profiles=Low"));
        assertEquals(Color.WHITE, ((TextView) info.findViewById(R.id.btcamera2)).getCurrentTextColor());
        info.findViewById(R.id.btcamera1).performClick();
        assertThat(rows(info, R.id.camera1), hasItems("Camera ID=0", "Facing=Back"));
    }

    private static Sensor sensor(int type, String name, String vendor) {
        // The name is set through the shadow, and the vendor is written straight into the private
        // mVendor field.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        ReflectionHelpers.setField(sensor, "mVendor", vendor);
        return sensor;
    }

    @Test
    public void sensorsTabListsEachSensor() {
        SensorManager sensors = app().getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(sensor(Sensor.TYPE_ACCELEROMETER, "BMI160 Accelerometer", "Bosch"));
        shadowOf(sensors).addSensor(sensor(Sensor.TYPE_LIGHT, "TSL2561 Light", "AMS"));
        // Rows keep the order in which the sensors were added.
        assertEquals(Arrays.asList("BMI160 Accelerometer=Bosch", "TSL2561 Light=AMS"),
                rows(open(R.id.sensors), R.id.lvsensor));
    }

    @Test
    public void connectionTabShowsEachFeature() {
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.setSystemFeature(PackageManager.FEATURE_NFC, true);
        packages.setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        packages.setSystemFeature(PackageManager.FEATURE_WIFI, false);
        List<String> rows = rows(open(R.id.connection), R.id.lvconnection);
        // 10 rows; features that are not set, such as GPS, read "no".
        assertEquals(10, rows.size());
        assertThat(rows, hasItems("NFC=yes", "Bluetooth=yes", "Wi-Fi=no", "GPS=no"));
    }

    private static FeatureInfo feature(String name, int version) {
        FeatureInfo feature = new FeatureInfo();
        feature.name = name;
        feature.version = version;
        // Only the unnamed entry carries a GL ES version, and 0x30002 reads back as "3.2" through
        // getGlEsVersion.
        feature.reqGlEsVersion = name == null ? 0x30002 : 0;
        return feature;
    }

    @Test
    public void featuresTabListsEachFeature() {
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.addSystemAvailableFeature(feature(PackageManager.FEATURE_NFC, 0));
        packages.addSystemAvailableFeature(feature(PackageManager.FEATURE_VULKAN_HARDWARE_VERSION, 4198400));
        packages.addSystemAvailableFeature(feature(null, 0));
        // A version of 0 gives "yes", while a non-zero version shows as its number.
        assertEquals(Arrays.asList("android.hardware.nfc=yes", "android.hardware.vulkan.version=4198400",
                "OpenGL ES=3.2"), rows(open(R.id.support), R.id.lvsupport));
    }

    @Test
    public void tappingACopyableValueCopiesIt() {
        ShadowBuild.setManufacturer("Acme");
        for (View row : rowViews(open(R.id.build), R.id.lvbuild)) {
            if (text(row, R.id.tieude).equals("Manufacturer")) {
                // Tapping the value of the Manufacturer row copies it to the clipboard and toasts
                // "Copy " plus the value.
                row.findViewById(R.id.giatri).performClick();
            }
        }
        ClipboardManager clipboard = app().getSystemService(ClipboardManager.class);
        assertEquals("Acme", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy Acme", ShadowToast.getTextOfLatestToast());
    }

    private static void chooseLanguage(MainActivity activity, int button) {
        // Opens the language dialog from the menu, then taps the given radio button in it.
        shadowOf(activity).clickMenuItem(R.id.swlangue);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void languageSwitchesTheStringsAndIsSaved() {
        start();
        shadowOf(main).clickMenuItem(R.id.swlangue);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With nothing saved, the default button starts checked.
        assertTrue(((RadioButton) dialog.findViewById(R.id.lgmacdinh)).isChecked());
        dialog.findViewById(R.id.lgtiengviet).performClick();
        // Choosing lgtiengviet stores 3 under "check" in the "language" preferences and restarts
        // MainActivity through the next started intent.
        assertEquals(3, main.getSharedPreferences("language", Context.MODE_PRIVATE).getInt("check", 0));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // The restarted activity shows the build item in Vietnamese.
        assertEquals("Bản dựng", text(again, R.id.build));

        chooseLanguage(again, R.id.lgtienganh);
        // The preferences are app-wide, so main reads the 2 that the restarted activity stored for
        // lgtienganh.
        assertEquals(2, main.getSharedPreferences("language", Context.MODE_PRIVATE).getInt("check", 0));
        again = Robolectric.buildActivity(MainActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("Build", text(again, R.id.build));
    }

    @Test
    @Config(qualifiers = "vi")
    public void defaultLanguageBringsBackTheDeviceLanguage() {
        chooseLanguage(start(), R.id.lgtienganh);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Build", text(again, R.id.build));
        chooseLanguage(again, R.id.lgmacdinh);
        again = Robolectric.buildActivity(MainActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("Bản dựng", text(again, R.id.build));
    }

    @Test
    public void rateOpensTheStorePage() {
        shadowOf(start()).clickMenuItem(R.id.swdanhgia);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Rate opens the store page as an https VIEW intent.
        assertEquals("https://play.google.com/store/apps/details?id=com.daltalor.cpuinfo", intent.getDataString());
    }

    @Test
    public void shareOffersTheStoreLink() {
        shadowOf(start()).clickMenuItem(R.id.mnchiase);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share wraps the ACTION_SEND intent in a chooser, and the inner intent is read back from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.daltalor.cpuinfo",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backTwiceLeaves() {
        start().onBackPressed();
        // The first back press only shows a toast; the second, with no clock advanced between
        // them, finishes the activity.
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
