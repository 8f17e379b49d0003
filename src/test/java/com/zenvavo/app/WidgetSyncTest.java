/*
 * Checks that a refresh call from the web layer, routed through the stub bridge, redraws a widget
 * already on the home screen with newly stored data.
 */
package com.zenvavo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetSyncTest {

    @Test
    public void refreshFromWebLayerRedrawsWidgets() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Refresh resolves even with no widget placed.
        assertTrue(main.call("WidgetSync", "refresh"));

        // With no stored data, the new widget shows the open-the-app prompt.
        ShadowAppWidgetManager launcher = WidgetProviderTest.storeWidgetJson(null);
        int id = launcher.createWidget(WidgetProvider.class, R.layout.widget_zenvavo);
        assertEquals("打开看看今天 ✨", WidgetProviderTest.progress(launcher.getViewFor(id)));

        WidgetProviderTest.storeWidgetJson("{\"completed\":2,\"total\":4,\"date\":\"" + WidgetProviderTest.TODAY + "\"}");
        // The same widget id now shows the new tally.
        assertTrue(main.call("WidgetSync", "refresh"));
        assertEquals("今日 2/4", WidgetProviderTest.progress(launcher.getViewFor(id)));
    }
}
