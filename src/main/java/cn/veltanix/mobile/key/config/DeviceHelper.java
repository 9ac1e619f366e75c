/*
 * Gathers device facts: screen size and density, dp and pixel conversion, which entries of a fixed
 * permission list the manifest omits, an Android-version bucket, and identity strings built from
 * Build fields and device IDs. Callers reach one shared instance through getInstance. Its first
 * call needs a non-null context, because initScreenMetrics and most other methods read the stored
 * context. Every getInstance call also refreshes the cached screen values that the size getters
 * and getContentHeight return. getDeviceInfo fills an entity with build and device IDs and returns
 * what DeviceInfoEncoder makes of it.
 */
package cn.veltanix.mobile.key.config;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;

import cn.veltanix.mobile.key.sdk.util.DeviceInfoEncoder;

/**
 * 设备信息获取管理
 */
public class DeviceHelper {
    /**
     * Shared across callers. Every getInstance call replaces its context with the caller's
     * application context, so no screen is held, and re-reads its screen values.
     */
    private static DeviceHelper instance;
    /**
     * Application context from getInstance; read by the screen, conversion, permission, ID and
     * status-bar methods.
     */
    private Context context;

    private int screenWidth;
    private int screenHeight;
    private double screenInches;
    private int densityDpi = 0;

    //安卓版本号
    public static final int SDK_OK = 0;                 //android 6.0
    public static final int SDK_OLD = 1;
    public static final int SDK_FLAG_2 = 2;
    public static final int SDK_UNKNOWN = 3;

    /**
     * getMissingPermissions checks these against the manifest, and its result keeps this order.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
    };

    public static DeviceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceHelper();
        }
        // A null context keeps the one stored by an earlier call.
        if (context != null)
            instance.context = context.getApplicationContext();
        // Re-reading on every call makes the getters reflect the display at the latest getInstance
        // call, e.g. width and height swap after rotation.
        instance.initScreenMetrics();
        return (instance);
    }

    private void initScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Pixels divided by physical dpi per axis give inches, and the root of their squares is
        // the diagonal: 1080x1920 at 480 dpi is 2.25 and 4.0 inches, sqrt(21.0625) ≈ 4.59.
        screenInches = Math.sqrt(Math.pow(screenWidth / displayMetrics.xdpi, 2)
                + Math.pow(screenHeight / displayMetrics.ydpi, 2));
        densityDpi = displayMetrics.densityDpi;
    }

    public int dp2px(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // is 27.5 + 0.5, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public int px2dp(float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 100 px at density 3.0 is 33.33 + 0.5, truncated to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取缺失的权限
     */
    public ArrayList<String> getMissingPermissions() {
        ArrayList<String> missingPermissions = new ArrayList<>();
        try {
            // GET_PERMISSIONS fills requestedPermissions from the manifest, so this reports
            // declared permissions, not runtime grants.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            for (String permission : REQUIRED_PERMISSIONS) {
                boolean contains = false;
                // With no declared permissions the array is null, and every required permission is
                // then reported missing.
                if (requestedPermissions != null) {
                    for (String s : requestedPermissions) {
                        if (s.equals(permission)) {
                            contains = true;
                            break;
                        }
                    }
                }
                if (!contains) {
                    missingPermissions.add(permission);
                }
            }
        } catch (Exception e) {
            // On failure the list keeps whatever was added before the exception, possibly nothing.
            e.printStackTrace();
        }
        return missingPermissions;
    }

    public int getContentHeight() {
        // Uses the height cached at the last getInstance call, e.g. 1920 - 63 = 1857 px.
        return this.screenHeight - getStatusBarHeight();
    }

    /**
     * 获取当前手机系统版本状态
     *
     * @return 系统版本状态
     */
    public int getSdkState() {
        // M (API 23) is Android 6.0, the first level where dangerous permissions are granted at
        // runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return SDK_OK;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return SDK_OLD;
        } else {
            return SDK_UNKNOWN;
        }
    }

    /**
     * 获取设备基础信息
     */
    public String getDeviceInfo() {
        DeviceInfoEntity entity = new DeviceInfoEntity();
        // Appending "" turns a null Build field into the text "null". Fields assigned without it
        // keep a null as is.
        entity.BOARD = Build.BOARD + "";
        entity.BOOTLOADER = Build.BOOTLOADER;
        entity.BRAND = Build.BRAND + "";
        entity.CPU_ABI = Build.CPU_ABI;
        entity.CPU_ABI2 = Build.CPU_ABI2;
        entity.DEVICE = Build.DEVICE + "";
        entity.DISPLAY = Build.DISPLAY;
        entity.FINGERPRINT = Build.FINGERPRINT + "";
        entity.HARDWARE = Build.HARDWARE + "";
        entity.HOST = Build.HOST + "";
        entity.ID = Build.ID + "";
        entity.MODEL = Build.MODEL + "";
        entity.MANUFACTURER = Build.MANUFACTURER + "";
        entity.PRODUCT = Build.PRODUCT + "";
        entity.RADIO = Build.RADIO;
        entity.TAGS = Build.TAGS + "";
        entity.TIME = Build.TIME + "";
        entity.TYPE = Build.TYPE + "";
        entity.USER = Build.USER + "";
        entity.RELEASE = Build.VERSION.RELEASE + "";
        entity.VERSION_CODENAME = Build.VERSION.CODENAME;
        entity.VERSION_INCREMENTAL = Build.VERSION.INCREMENTAL;
        entity.SDK_INT = Build.VERSION.SDK_INT + "";
        entity.SERIAL = Build.SERIAL + "";
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String szImei = null;
        // getDeviceId and getSimSerialNumber can throw, e.g. SecurityException without phone-state
        // permission. The value then stays null and is stored below as "null".
        try {
            szImei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String simSerialNumber = null;
        try {
            simSerialNumber = telephonyManager.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        entity.imeiStr = szImei + "";
        entity.simSN = simSerialNumber + "";
        entity.ANDROID_ID = androidId + "";
        return DeviceInfoEncoder.encode(entity);
    }

    /**
     * 获取硬件信息
     */
    public String getBuildSignature() {
        // Fields are joined with no separator, so a null shows as "null" and field boundaries
        // can't be recovered from the result.
        return "" + Build.BOARD + Build.BRAND + Build.CPU_ABI  + Build.HARDWARE + Build.MANUFACTURER + Build.PRODUCT + Build.SERIAL;
    }

    public String getDeviceFingerprint() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Same Build fields as getBuildSignature in a different order, plus ANDROID_ID at the end,
        // so the two results are not interchangeable.
        return "" + Build.BRAND + Build.BOARD + Build.HARDWARE + Build.CPU_ABI + Build.MANUFACTURER + Build.PRODUCT + Build.SERIAL + androidId;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    public double getScreenInches() {
        return screenInches;
    }

    /**
     * 获取status_bar_height资源的ID
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        if (context != null) {
            try {
                Resources resources = context.getResources();
                // Looks the platform dimen up by name. An id of 0 means it was not found.
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    return resources.getDimensionPixelSize(resourceId);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        // Fallback when the id is not found or the lookup throws: 48 dp through dp2px, e.g. 144 px
        // at density 3.0.
        return dp2px(48);
    }
}
