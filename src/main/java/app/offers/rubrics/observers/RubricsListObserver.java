package app.offers.rubrics.observers;

import d.f.c.w.l.d_2;

import i.q.j_2;
import i.q.x;

import java.util.List;

import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment;
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment$observeViewModel$1;
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment$observeViewModel$2;
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment$observeViewModel$3$1;

public final class RubricsListObserver<T> implements x {

    public final RubricsFragment fragment;
    public final RubricsFragment$observeViewModel$1 onEmptyCallback;
    public final RubricsFragment$observeViewModel$2 onLoadCallback;

    public RubricsListObserver(final RubricsFragment fragment, final RubricsFragment$observeViewModel$1 onEmptyCallback, final RubricsFragment$observeViewModel$2 onLoadCallback){
        this.fragment = fragment;
        this.onEmptyCallback = onEmptyCallback;
        this.onLoadCallback = onLoadCallback;
    }

    @Override
    public void d(Object o) {
        List list = (List) o;
        // A null list is treated like an empty one and goes to onEmptyCallback.
        final boolean isListEmpty = list == null || list.isEmpty() ? true : false;
        if (!isListEmpty) {
            // A non-empty list is handed with this observer to the $3$1 callback, which can reach
            // both stored callbacks through its public fields.
            d_2.V2(j_2.b(fragment), null, null, new RubricsFragment$observeViewModel$3$1(this, list, null), 3, null);
        } else {
            this.onEmptyCallback.invoke_2();
        }
    }
}
