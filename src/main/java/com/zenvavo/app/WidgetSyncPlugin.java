/*
 * Exposes refresh to the web layer as the WidgetSync plugin, redrawing all placed widgets from
 * stored data and resolving with no result.
 */
package com.zenvavo.app;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "WidgetSync")
public class WidgetSyncPlugin extends Plugin {

    @PluginMethod
    public void refresh(PluginCall call) {
        WidgetProvider.refresh(getContext());
        call.resolve();
    }
}
