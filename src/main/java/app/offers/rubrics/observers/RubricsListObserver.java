/*
 * Routes each emitted list to one of two callbacks. A non-null, non-empty list goes to
 * onLoadCallback inside a coroutine launched on the fragment's lifecycle scope. A null or empty
 * list calls onEmptyCallback directly, with no coroutine.
 */
package app.offers.rubrics.observers;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment;

public final class RubricsListObserver<T> implements Observer {

    public final RubricsFragment fragment;
    public final Function0<Unit> onEmptyCallback;
    /**
     * The list is a raw type, so its elements reach the callback unchecked.
     */
    public final Function1<List, Unit> onLoadCallback;

    public RubricsListObserver(final RubricsFragment fragment, final Function0<Unit> onEmptyCallback, final Function1<List, Unit> onLoadCallback){
        this.fragment = fragment;
        this.onEmptyCallback = onEmptyCallback;
        this.onLoadCallback = onLoadCallback;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        // A null emission is handled the same way as an empty list.
        final boolean isListEmpty = list == null || list.isEmpty();
        if (!isListEmpty) {
            // A non-empty list is handed to onLoadCallback in a coroutine of the fragment's
            // lifecycle scope.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> onLoadCallback.invoke(list));
        } else {
            // Called on the observer's own thread, outside any coroutine.
            this.onEmptyCallback.invoke();
        }
    }
}
