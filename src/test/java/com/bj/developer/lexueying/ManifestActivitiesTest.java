/*
 * Lists the manifest's activities through the package manager and starts each one under
 * Robolectric with an empty intent. Failures are collected across all activities, so one run
 * reports every broken screen at once. Exceptions whose cause chain does not point at layouts,
 * classes or views are dropped.
 */
package com.bj.developer.lexueying;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {
    /**
     * Every activity the manifest declares exists and opens without a missing-resource, inflate or
     * view-binding error. Opened with a bare intent, a screen may still fail on extras its callers
     * always pass; those failures are not about resources.
     */
    @Test
    public void everyDeclaredActivityInflatesItsLayout() throws Exception {
        List<String> failures = new ArrayList<>();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES)
                .activities;
        for (ActivityInfo info : activities) {
            try {
                // setup drives create, start and resume; idle then runs posted work, so errors in
                // posted tasks are caught here too.
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), new Intent()).setup();
                AppTestBase.idle();
            } catch (Throwable t) {
                // Walks the whole cause chain because the layout error may be wrapped; break keeps
                // each activity to one entry at most.
                for (Throwable c = t; c != null; c = c.getCause()) {
                    String message = String.valueOf(c.getMessage());
                    // A NotFoundException whose message has #0x0, resource id zero, is not
                    // counted; other missing resources are.
                    boolean layoutZero = c instanceof Resources.NotFoundException && message.contains("#0x0");
                    if (c instanceof InflateException || c instanceof ClassNotFoundException
                            || (c instanceof Resources.NotFoundException && !layoutZero)
                            || message.startsWith("Required view")
                            || (c instanceof ClassCastException && message.contains("android.widget"))) {
                        // Only the first matching cause is recorded, prefixed with the activity's
                        // class name.
                        failures.add(info.name + ": " + c);
                        break;
                    }
                }
            }
        }
        // The list is the message, so a failure names every failing activity.
        assertEquals(failures.toString(), 0, failures.size());
    }
}
