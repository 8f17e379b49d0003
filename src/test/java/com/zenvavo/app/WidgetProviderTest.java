/*
 * Robolectric tests that store widget JSON where the app's storage keeps it, place a widget on a
 * shadow home screen, and check its rendered texts, bar and tap. The helpers here are shared with
 * the sync test.
 */
package com.zenvavo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {
    /**
     * Formatted once when the class loads, in the default time zone, so JSON dated with it counts
     * as today for the provider.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    static ShadowAppWidgetManager storeWidgetJson(String json) {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the provider sees the value when the widget is next
        // created; a null value removes the key.
        app.getSharedPreferences("CapacitorStorage", 0).edit().putString("widget", json).commit();
        return shadowOf(AppWidgetManager.getInstance(app));
    }

    static String progress(View widget) {
        return ((TextView) widget.findViewById(R.id.widget_progress)).getText().toString();
    }

    private View place(String json) {
        ShadowAppWidgetManager launcher = storeWidgetJson(json);
        // Creating the widget runs the provider's update, and getViewFor returns the views it set.
        return launcher.getViewFor(launcher.createWidget(WidgetProvider.class, R.layout.widget_zenvavo));
    }

    @Test
    public void todaysTallyShowsAndTapOpensApp() {
        View widget = place("{\"completed\":1,\"total\":3,\"streak\":5,\"date\":\"" + TODAY + "\"}");
        assertEquals("🔥 5 天连胜", ((TextView) widget.findViewById(R.id.widget_streak)).getText().toString());
        assertEquals("今日 1/3", progress(widget));
        // One of three done shows 33 on the bar.
        assertEquals(33, ((ProgressBar) widget.findViewById(R.id.widget_bar)).getProgress());
        widget.findViewById(R.id.widget_root).performClick();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherDayOrMalformedDataAsksToOpen() {
        assertEquals("打开看看今天 ✨", progress(place("{\"total\":3,\"date\":\"2000-01-01\"}")));
        // Cut-off JSON gets the same fallback as data from another day.
        assertEquals("打开看看今天 ✨", progress(place("{\"total\":3,")));
    }

    @Test
    public void emptyDayAsksForTasks() {
        assertEquals("添加今天的小事 🌱", progress(place("{\"total\":0,\"date\":\"" + TODAY + "\"}")));
    }
}
