/*
 * Robolectric test that inflates every view binding class the build put under target/classes and
 * collects each one that fails, so one broken layout does not hide the others. Each class is
 * loaded by name from the file list and its static inflate method is called through reflection.
 * The three-argument inflate is tried first, with the two-argument one used for layouts that must
 * go into a parent.
 */
package com.velvefen.area.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Every binding inflates its layout: each bound view is there with its type. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflates() throws Exception {
        // The theme is set on a started activity so that attributes in the layouts resolve against
        // AppTheme when they inflate.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(com.velvefen.area.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Surefire runs in the project's folder; the build's classes are in target/classes.
        File folder = new File("target/classes/com/velvefen/area/databinding");
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String file : folder.list()) {
            // Only top-level binding classes count, since file names with "$" are inner or
            // synthetic classes.
            if (!file.endsWith("Binding.class") || file.contains("$")) {
                continue;
            }
            Class<?> type = Class.forName("com.velvefen.area.databinding." + file.replace(".class", ""));
            count++;
            try {
                ViewBinding binding;
                try {
                    // Static method, so the receiver is null; there is no parent and nothing is
                    // attached.
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, null, false);
                } catch (NoSuchMethodException merge) {
                    // A <merge> layout is inflated into its parent.
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new android.widget.FrameLayout(activity));
                }
                assertTrue(binding.getRoot() != null);
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // A floor on the count, so a stale or nearly empty folder cannot pass with nothing
        // checked.
        assertTrue(count >= 191);
        // All failures are joined in the message, one per line.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
