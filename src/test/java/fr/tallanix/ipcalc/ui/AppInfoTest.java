/*
 * Robolectric tests for the about screen. Each test gets a MainActivity from TestSupport.start,
 * switches to the about tab and looks up preferences by key in the AppInfo fragment held in the
 * main content container. It then checks their summaries or what clicking them does. The
 * dark-style test also starts a second activity to check that the chosen night mode outlives the
 * first one.
 */
package fr.tallanix.ipcalc.ui;

import static fr.tallanix.ipcalc.TestSupport.start;
import static fr.tallanix.ipcalc.TestSupport.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.WindowCompat;
import androidx.preference.Preference;

import fr.tallanix.ipcalc.MainActivity;
import fr.tallanix.ipcalc.R;
import fr.tallanix.ipcalc.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {
    private static final String ISSUES = "https://gitlab.example/example-user/example-app/issues";

    /**
     * Switches to the about tab on every call, then casts whatever fragment sits in the main
     * content container to AppInfo, so the tab switch must have put that fragment there; an
     * unknown key gives null.
     */
    private static Preference about(MainActivity a, String key) {
        tab(a, R.id.nav_about);
        AppInfo info = (AppInfo) a.getSupportFragmentManager().findFragmentById(R.id.id_main_content);
        return info.findPreference(key);
    }

    /**
     * True when status bar icons are drawn for a light background; the dark-style test expects
     * true before the switch and false after it.
     */
    private static boolean lightBars(MainActivity a) {
        return WindowCompat.getInsetsController(a.getWindow(), a.getWindow().getDecorView())
            .isAppearanceLightStatusBars();
    }

    @Test
    public void showsVersionAndOpensIssues() {
        MainActivity a = start();
        assertEquals("1.0", about(a, "pref_key_version_name").getSummary().toString());
        assertEquals("1", about(a, "pref_key_version_code").getSummary().toString());
        Preference issues = about(a, "pref_key_issues");
        assertEquals(ISSUES, issues.getSummary().toString());
        // Clicking the issues row should start a view intent for the same address that its summary
        // shows; getNextStartedActivity hands back that intent without running anything.
        issues.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(ISSUES), intent.getData());
    }

    @Test
    public void darkStyleAppliesAtOnceAndIsKept() {
        MainActivity a = start();
        assertTrue(lightBars(a));
        about(a, "pref_key_dark_style").performClick();
        // Idles the main thread so any work queued by the click runs before the night mode is
        // read.
        TestSupport.idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, a.getDelegate().getLocalNightMode());
        // A fresh activity must come up in night mode with dark status bar icons on its own, which
        // shows that the choice was kept.
        MainActivity next = start();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, next.getDelegate().getLocalNightMode());
        assertFalse(lightBars(next));
        // A second click on the same preference switches back to the light mode.
        about(next, "pref_key_dark_style").performClick();
        TestSupport.idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, next.getDelegate().getLocalNightMode());
    }
}
