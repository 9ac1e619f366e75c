/*
 * Checks that the packaged manifest agrees with the generated BuildConfig on package name and
 * version. It also checks that the permissions the app defines are exactly the constants in the
 * generated Manifest.permission class.
 */
package com.quatenex.westcoal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.android.simple.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppManifestTest {
    @Test
    public void manifestDeclaresWhatManifestPermissionAndBuildConfigMirror() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        assertEquals(BuildConfig.APPLICATION_ID, info.packageName);
        assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
        assertEquals(BuildConfig.VERSION_NAME, info.versionName);

        Set<String> mirrored = new HashSet<>();
        for (Field field : Manifest.permission.class.getFields()) {
            mirrored.add((String) field.get(null));
        }
        Set<String> declared = new HashSet<>();
        for (PermissionInfo permission : info.permissions) {
            declared.add(permission.name);
        }
        // The count of five catches a constant being dropped from both sides at once, which the
        // set equality alone would miss.
        assertEquals(5, mirrored.size());
        assertEquals(mirrored, declared);
    }
}
