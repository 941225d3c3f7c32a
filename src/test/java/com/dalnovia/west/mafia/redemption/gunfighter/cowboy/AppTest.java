/*
 * Runs the app under Robolectric and checks its launcher activity and its resources against the
 * generated resource classes. One test finds the launch intent through the package manager, builds
 * that activity and checks its theme, title and icon. The other walks the nested types of several
 * R classes by reflection and checks that each id maps back to a resource of the same type and
 * name. It then checks that a version number matches between a resource and manifest metadata, and
 * that three styles set the expected window flags.
 */
package com.dalnovia.west.mafia.redemption.gunfighter.cowboy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startsLauncherActivityUnderItsTheme() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class comes from the launch intent, so the test follows whatever the
        // manifest names; asSubclass throws if that class is not an Activity.
        Class<?> type = Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), launch).setup().get();
        assertEquals(R.style.UnityThemeSelector, activity.getThemeResId());
        assertEquals("Cowboy", activity.getTitle().toString());
        assertEquals(R.drawable.app_icon, activity.getApplicationInfo().icon);
    }

    @Test
    public void everyIdResolvesToItsResource() throws Exception {
        Resources appResources = context.getResources();
        for (Class<?> r : new Class<?>[] {R.class, com.android.vending.billing.R.class,
                com.unity3d.ads.R.class, com.zenbevio.purchasing.R.class,
                com.dalnovia.west.mafia.redemption.gunfighter.cowboy.resources.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (Field field : type.getFields()) {
                    // Reading with a null target requires each field to be a static int, otherwise
                    // getInt throws.
                    int id = field.getInt(null);
                    assertEquals(type.getSimpleName(), appResources.getResourceTypeName(id));
                    // Resource entry names may hold dots where field names hold underscores, so
                    // entry UnityThemeSelector.Translucent compares equal to field
                    // UnityThemeSelector_Translucent.
                    assertEquals(field.getName(), appResources.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
        assertEquals(12451000, appResources.getInteger(R.integer.google_play_services_version));
        assertEquals(12451000, context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getInt("com.google.android.gms.version"));
        int[] styles = {R.style.VrActivityTheme, R.style.UnityThemeSelector, R.style.UnityThemeSelector_Translucent};
        for (int style : styles) {
            TypedArray theme = context.obtainStyledAttributes(style, new int[] {
                    android.R.attr.windowIsTranslucent, android.R.attr.windowNoTitle, android.R.attr.windowFullscreen});
            // Only the translucent selector style must set windowIsTranslucent; the false default
            // treats an unset attribute as not translucent.
            assertEquals(style == styles[2], theme.getBoolean(0, false));
            // All three styles must set both windowNoTitle and windowFullscreen.
            assertEquals(true, theme.getBoolean(1, false) && theme.getBoolean(2, false));
        }
    }
}
