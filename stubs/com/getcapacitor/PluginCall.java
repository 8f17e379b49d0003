// Stand-in for Capacitor's PluginCall: records whether the plugin resolved the call.
package com.getcapacitor;

public class PluginCall {
    boolean resolved;

    public void resolve() {
        resolved = true;
    }
}
