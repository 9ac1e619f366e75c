/*
 * Plain holder of device values, one public String per value, with no logic of its own; because
 * the encoder reflects over the public fields, each field name becomes a key in the encoded JSON,
 * and renaming or adding a field changes that output.
 */
package cn.veltanix.mobile.key.config;

/**
 * Device values that DeviceHelper.getDeviceInfo collects; DeviceInfoEncoder writes each field under
 * its own name.
 */
public class DeviceInfoEntity {
    public String BOARD;
    public String BOOTLOADER;
    public String BRAND;
    public String CPU_ABI;
    public String CPU_ABI2;
    public String DEVICE;
    public String DISPLAY;
    public String FINGERPRINT;
    public String HARDWARE;
    public String HOST;
    public String ID;
    public String MODEL;
    public String MANUFACTURER;
    public String PRODUCT;
    public String RADIO;
    public String TAGS;
    public String TIME;
    public String TYPE;
    public String USER;
    public String RELEASE;
    public String VERSION_CODENAME;
    public String VERSION_INCREMENTAL;
    public String SDK_INT;
    public String SERIAL;
    public String imeiStr;
    public String simSN;
    public String ANDROID_ID;
}
