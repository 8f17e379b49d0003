// Stand-in for Capacitor's Plugin: holds the context that BridgeActivity hands it.
package com.getcapacitor;

import android.content.Context;

public class Plugin {
    Context context;

    public Context getContext() {
        return context;
    }
}
