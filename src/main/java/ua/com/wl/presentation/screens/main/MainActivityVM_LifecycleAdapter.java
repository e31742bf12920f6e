package ua.com.wl.presentation.screens.main;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to the view model. Only ON_CREATE has an effect, so loadProfile
 * runs once per creation of the owner.
 */
public class MainActivityVM_LifecycleAdapter implements GeneratedAdapter {
    public final MainActivityVM mReceiver;

    public MainActivityVM_LifecycleAdapter(MainActivityVM mainActivityVM) {
        this.mReceiver = mainActivityVM;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass is for ON_ANY listeners, and this receiver has none.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is present, the call runs only if approveCall returns true. Without a
            // logger it always runs.
            if (!hasLogger || logger.approveCall("loadProfile", 1)) {
                this.mReceiver.loadProfile();
            }
        }
    }
}
