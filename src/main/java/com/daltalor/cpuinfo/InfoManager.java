/*
 * Turns device readings into the strings the info rows display, reading afresh on every call and
 * keeping no state. HardwareInfo reads /proc files, system properties through reflection, StatFs
 * sizes and PackageManager features. CameraInfo formats Camera.Parameters, Camera.CameraInfo and
 * CamcorderProfile checks for a camera the caller has already opened or queried. ScreenInfo reads
 * the default display's real metrics. The groups share the private helpers readFile, yesNo and
 * join, and NOT_SUPPORTED is the text for a capability the platform reports as absent.
 */
package com.daltalor.cpuinfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Device readings for the info tabs, from the Android APIs and the Linux files Android exposes.
 * Every value is returned as the text a row shows.
 */
public class InfoManager {

    /**
     * A float, so dividing a long byte count by it gives a float; 8589934592 bytes / BYTES_PER_GB
     * = 8.0.
     */
    private static final float BYTES_PER_GB = 1024f * 1024f * 1024f;
    private static final String NOT_SUPPORTED = "Not supported";

    /**
     * Returns the first line of the file, or "Stop" when it can't be read.
     */
    public static String readLineFrom(String path) {
        // The try-with-resources closes the reader whether the read succeeds or throws.
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            // An empty file makes readLine return null, so an empty file and an unreadable one
            // both give "Stop".
            return line == null ? "Stop" : line;
        } catch (IOException e) {
            return "Stop";
        }
    }

    /**
     * Returns the whole file with each line ended by a newline. A missing or unreadable file gives
     * the text read so far, usually "", after the stack trace is printed, so callers never see the
     * exception.
     */
    private static String readFile(String path) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    private static String yesNo(boolean value) {
        return value ? "yes" : "no";
    }

    /**
     * The items separated by commas, camera sizes as WxH; NOT_SUPPORTED for a null list.
     */
    private static String join(List<?> list) {
        // Items print through their toString, except Camera.Size; an empty list gives "", unlike a
        // null one. Example: sizes 640x480 and 320x240 give "640x480, 320x240".
        if (list == null) {
            return NOT_SUPPORTED;
        }
        StringBuilder text = new StringBuilder();
        for (Object item : list) {
            // The separator goes in only once the text is non-empty, so an item that prints as ""
            // leaves the next item without a leading comma.
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(item instanceof Camera.Size
                    ? ((Camera.Size) item).width + "x" + ((Camera.Size) item).height : item);
        }
        return text.toString();
    }

    /**
     * Hardware readings: whole /proc files, system properties, storage sizes from StatFs, and
     * yes/no checks of PackageManager system features.
     */
    public static class HardwareInfo {

        public static String getCpuInfo() {
            // The full /proc/cpuinfo text, or "" when the file can't be read.
            return readFile("/proc/cpuinfo");
        }

        public static String getChar() {
            return getProperty("ro.build.characteristics");
        }

        /**
         * The heap getters return the property text unparsed, for example "512m".
         */
        public static String getHeapSize() {
            return getProperty("dalvik.vm.heapsize");
        }

        public static String getHeapStartSize() {
            return getProperty("dalvik.vm.heapstartsize");
        }

        public static String getHeapGrowthLimit() {
            return getProperty("dalvik.vm.heapgrowthlimit");
        }

        /**
         * Reads a system property through the hidden android.os.SystemProperties; "" when it
         * can't be read.
         */
        private static String getProperty(String key) {
            // get(String) is static, so invoke gets a null receiver. Any failure on the way, such
            // as the class or method not being found, prints the trace and gives "".
            try {
                return (String) Class.forName("android.os.SystemProperties")
                        .getMethod("get", String.class).invoke(null, key);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Total RAM in GB (1024^3 bytes), from the MemTotal line of /proc/meminfo, which is in kB.
         */
        public static Float getMemoryFloat() {
            // An unreadable file comes back from readFile as "", which matches no line and gives
            // 0f. Example: "MemTotal:  3887212 kB" strips to 3887212, which times 1024 is
            // 3980505088 bytes in long arithmetic and divided by BYTES_PER_GB is about 3.71.
            for (String line : readFile("/proc/meminfo").split("\n")) {
                if (line.startsWith("MemTotal:")) {
                    // replaceAll keeps only the digits, which works because the label itself holds
                    // none.
                    return Long.parseLong(line.replaceAll("\\D+", "")) * 1024 / BYTES_PER_GB;
                }
            }
            return 0f;
        }

        /**
         * Total size of the data partition in GB (1024^3 bytes).
         */
        public static Float getTotalInternalStorageFloat() {
            // getTotalBytes is a long, and dividing it by the float constant gives GB; for
            // example, 8589934592 bytes give 8.0.
            return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes() / BYTES_PER_GB;
        }

        public static String isSDSupported(Context context) {
            // Gives "yes" only when the external storage state is exactly MEDIA_MOUNTED, so
            // read-only or removed media give "no".
            return yesNo(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()));
        }

        public static String getTotalExternalStorage() {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Two decimals in the default locale; for example, 17179869184 bytes give "16.00 GB".
            return String.format("%.2f GB", stat.getTotalBytes() / BYTES_PER_GB);
        }

        /**
         * Each has* method below passes one PackageManager feature constant here and gets "yes" or
         * "no" back.
         */
        private static String hasFeature(Context context, String feature) {
            return yesNo(context.getPackageManager().hasSystemFeature(feature));
        }

        public static String hasTelephony(Context context) {
            return hasFeature(context, PackageManager.FEATURE_TELEPHONY);
        }

        public static String hasCellular(Context context) {
            // Checks GSM telephony only, a narrower feature than the FEATURE_TELEPHONY that
            // hasTelephony checks.
            return hasFeature(context, PackageManager.FEATURE_TELEPHONY_GSM);
        }

        public static String hasGps(Context context) {
            return hasFeature(context, PackageManager.FEATURE_LOCATION_GPS);
        }

        public static String hasBluetooth(Context context) {
            return hasFeature(context, PackageManager.FEATURE_BLUETOOTH);
        }

        public static String hasWiFi(Context context) {
            return hasFeature(context, PackageManager.FEATURE_WIFI);
        }

        public static String hasWiFiDirect(Context context) {
            return hasFeature(context, PackageManager.FEATURE_WIFI_DIRECT);
        }

        public static String hasOTG(Context context) {
            // Checks USB host mode; hasAOA below checks USB accessory mode.
            return hasFeature(context, PackageManager.FEATURE_USB_HOST);
        }

        public static String hasAOA(Context context) {
            return hasFeature(context, PackageManager.FEATURE_USB_ACCESSORY);
        }

        public static String hasNFC(Context context) {
            return hasFeature(context, PackageManager.FEATURE_NFC);
        }

        public static String hasNFCHost(Context context) {
            return hasFeature(context, PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
        }
    }

    /**
     * One camera's capabilities. The platform gives null for a list the camera doesn't support.
     */
    public static class CameraInfo {

        /**
         * The largest picture size in megapixels, one decimal.
         */
        public static String getMaxPictureSizes(Camera.Parameters params) {
            // A null list and an empty list both give NOT_SUPPORTED.
            List<Camera.Size> sizes = params.getSupportedPictureSizes();
            if (sizes == null || sizes.isEmpty()) {
                return NOT_SUPPORTED;
            }
            long max = 0;
            for (Camera.Size size : sizes) {
                // Casting to long before multiplying keeps the area in long arithmetic. Example:
                // sizes 320x240, 640x480 and 800x600 give 480000, and 480000 / 1000000f = 0.48
                // prints as "0.5 MP".
                max = Math.max(max, (long) size.width * size.height);
            }
            return String.format("%.1f MP", max / 1000000f);
        }

        public static String getSupportedAntibanding(Camera.Parameters params) {
            // This getter and every list getter down to getSupportedWhiteBalance hand the platform
            // list to join. A null list gives NOT_SUPPORTED, an empty one gives "", and
            // Camera.Size items print as WxH.
            return join(params.getSupportedAntibanding());
        }

        public static String getSupportedColorEffects(Camera.Parameters params) {
            return join(params.getSupportedColorEffects());
        }

        public static String getSupportedFlashModes(Camera.Parameters params) {
            return join(params.getSupportedFlashModes());
        }

        public static String getSupportedFocusModes(Camera.Parameters params) {
            return join(params.getSupportedFocusModes());
        }

        public static String getSupportedJpegThumbnailSizes(Camera.Parameters params) {
            return join(params.getSupportedJpegThumbnailSizes());
        }

        public static String getSupportedPreviewFormats(Camera.Parameters params) {
            // Preview formats come as Integer codes and print as those numbers, not as names.
            return join(params.getSupportedPreviewFormats());
        }

        public static String getSupportedPreviewFrameRates(Camera.Parameters params) {
            return join(params.getSupportedPreviewFrameRates());
        }

        public static String getSupportedPictureSizes(Camera.Parameters params) {
            return join(params.getSupportedPictureSizes());
        }

        public static String getSupportedPreviewSizes(Camera.Parameters params) {
            return join(params.getSupportedPreviewSizes());
        }

        public static String getSupportedSceneModes(Camera.Parameters params) {
            return join(params.getSupportedSceneModes());
        }

        public static String getSupportedVideoSizes(Camera.Parameters params) {
            return join(params.getSupportedVideoSizes());
        }

        public static String getSupportedWhiteBalance(Camera.Parameters params) {
            return join(params.getSupportedWhiteBalance());
        }

        public static String isAutoExposureLockSupported(Camera.Parameters params) {
            // The is* getters turn the platform boolean into "yes" or "no".
            return yesNo(params.isAutoExposureLockSupported());
        }

        public static String isAutoWhiteBalanceLockSupported(Camera.Parameters params) {
            return yesNo(params.isAutoWhiteBalanceLockSupported());
        }

        public static String isSmoothZoomSupported(Camera.Parameters params) {
            return yesNo(params.isSmoothZoomSupported());
        }

        public static String isVideoSnapshotSupported(Camera.Parameters params) {
            return yesNo(params.isVideoSnapshotSupported());
        }

        public static String isVideoStabilizationSupported(Camera.Parameters params) {
            return yesNo(params.isVideoStabilizationSupported());
        }

        public static String isZoomSupported(Camera.Parameters params) {
            return yesNo(params.isZoomSupported());
        }

        /**
         * Parallel to QUALITY_NAMES: getProfiles reads the name at the same index, so both arrays
         * must keep the same length and order.
         */
        private static final int[] QUALITIES = {CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH,
                CamcorderProfile.QUALITY_QCIF, CamcorderProfile.QUALITY_CIF, CamcorderProfile.QUALITY_QVGA,
                CamcorderProfile.QUALITY_480P, CamcorderProfile.QUALITY_720P, CamcorderProfile.QUALITY_1080P,
                CamcorderProfile.QUALITY_2160P};
        private static final String[] QUALITY_NAMES = {"Low", "High", "QCIF", "CIF", "QVGA", "480p", "720p",
                "1080p", "2160p"};

        /**
         * The names of the levels, from base (QUALITY_*) or base + QUALITY_TIME_LAPSE_LOW
         * (QUALITY_TIME_LAPSE_*), that camera cameraId has a profile for.
         */
        private static String getProfiles(int cameraId, int base) {
            List<String> names = new ArrayList<>();
            // Every level is checked for cameraId, and names come out in QUALITIES order whatever
            // order the profiles were added in.
            for (int i = 0; i < QUALITIES.length; i++) {
                if (CamcorderProfile.hasProfile(cameraId, base + QUALITIES[i])) {
                    names.add(QUALITY_NAMES[i]);
                }
            }
            // No profile at all gives NOT_SUPPORTED, not the "" that join gives for an empty list.
            // Example: a camera with only a QUALITY_HIGH profile gives "High".
            return names.isEmpty() ? NOT_SUPPORTED : join(names);
        }

        public static String getQualityProfile(Camera.Parameters params, int cameraId) {
            return getProfiles(cameraId, 0);
        }

        public static String getQualityTimeLapseProfile(Camera.Parameters params, int cameraId) {
            // Shifts each level into the time-lapse range before checking it.
            return getProfiles(cameraId, CamcorderProfile.QUALITY_TIME_LAPSE_LOW);
        }

        public static String canDisableShutterSound(Camera.CameraInfo info) {
            return yesNo(info.canDisableShutterSound);
        }

        public static String getCameraFacing(Camera.CameraInfo info) {
            // Any facing value other than CAMERA_FACING_FRONT shows as "Back".
            return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "Front" : "Back";
        }

        public static String getImageOrientation(Camera.CameraInfo info) {
            // Degrees with a degree sign; for example, 90 gives "90°".
            return info.orientation + "°";
        }
    }

    /**
     * The default display's real metrics.
     */
    public static class ScreenInfo {

        private static DisplayMetrics metrics(Context context) {
            // Creates a new DisplayMetrics on each call and fills it with getRealMetrics, the full
            // display size including areas the system draws over. Each public getter calls this
            // again, so every value reflects the display at the time of the call.
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
            return metrics;
        }

        public static String getResolutionPX(Context context) {
            DisplayMetrics m = metrics(context);
            return m.widthPixels + " x " + m.heightPixels;
        }

        public static String getResolutionDP(Context context) {
            DisplayMetrics m = metrics(context);
            // Pixels are divided by density and rounded. Example: 720 x 1280 px at density 2.0
            // gives "360 x 640".
            return Math.round(m.widthPixels / m.density) + " x " + Math.round(m.heightPixels / m.density);
        }

        public static String getDpi(Context context) {
            // densityDpi is an int and prints without decimals, for example "320 dpi". The X and Y
            // getters print the float physical dpi, for example "320.0 dpi".
            return metrics(context).densityDpi + " dpi";
        }

        public static String getDpiX(Context context) {
            return metrics(context).xdpi + " dpi";
        }

        public static String getDpiY(Context context) {
            return metrics(context).ydpi + " dpi";
        }

        /**
         * The diagonal in inches, from the pixel counts and the physical dpi on each axis.
         */
        public static String getScreenSize(Context context) {
            DisplayMetrics m = metrics(context);
            // Each side in inches is its pixel count over that axis's dpi. Example: 720 / 320 =
            // 2.25 and 1280 / 320 = 4.0, and hypot gives about 4.589, printed as "4.59 inch" in
            // the default locale.
            return String.format("%.2f inch", Math.hypot(m.widthPixels / m.xdpi, m.heightPixels / m.ydpi));
        }

        public static String getDensity(Context context) {
            // The float density as text, for example "2.0".
            return "" + metrics(context).density;
        }

        /**
         * The multitouch touchscreen features the device reports, or "no".
         */
        public static String getMultitouch(Context context) {
            PackageManager pm = context.getPackageManager();
            List<String> features = new ArrayList<>();
            // The three checks are independent and add their names in this fixed order; a device
            // with all three gives "multitouch, distinct, jazzhand".
            if (pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)) {
                features.add("multitouch");
            }
            if (pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT)) {
                features.add("distinct");
            }
            if (pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_JAZZHAND)) {
                features.add("jazzhand");
            }
            return features.isEmpty() ? "no" : join(features);
        }
    }
}
