package cn.veltanix.mobile.key.sdk.util;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import cn.veltanix.mobile.key.config.DeviceInfoEntity;
import cn.veltanix.mobile.key.utils.Base64;

/**
 * Writes a DeviceInfoEntity as one JSON object, field name to value, and Base64-encodes its UTF-8
 * bytes. A field left null is written as JSON null.
 */
public class DeviceInfoEncoder {
    public static String encode(DeviceInfoEntity entity) {
        JSONObject json = new JSONObject();
        try {
            for (Field field : DeviceInfoEntity.class.getFields()) {
                Object value = field.get(entity);
                json.put(field.getName(), value == null ? JSONObject.NULL : value);
            }
        } catch (Exception ex) {
            throw new RuntimeException("exception encoding device info: " + ex);
        }
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
