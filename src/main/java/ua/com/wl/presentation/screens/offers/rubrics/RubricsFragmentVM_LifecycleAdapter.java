/*
 * Runs the view model's observeShopUpdates each time the owner reaches ON_RESUME, so it can run
 * many times over one owner's life; every other event is ignored.
 */
package ua.com.wl.presentation.screens.offers.rubrics;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RubricsFragmentVM_LifecycleAdapter implements GeneratedAdapter {
    public final RubricsFragmentVM mReceiver;

    public RubricsFragmentVM_LifecycleAdapter(RubricsFragmentVM rubricsFragmentVM) {
        this.mReceiver = rubricsFragmentVM;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // Without a logger the call always runs; with one, it runs only when approveCall
            // returns true.
            if (!hasLogger || logger.approveCall("observeShopUpdates", 1)) {
                this.mReceiver.observeShopUpdates();
            }
        }
    }
}
