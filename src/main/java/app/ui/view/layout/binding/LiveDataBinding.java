package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that show their view model's LiveData: a change of any registered LiveData,
 * or a new view model, binds the layout again ([bind]).
 */
public abstract class LiveDataBinding extends ViewDataBinding {

    private boolean dirty = true;

    protected LiveDataBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /** Sets the views from the view model's current values. */
    protected abstract void bind();

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }

    @Override
    protected final void executeBindings() {
        dirty = false;
        bind();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
