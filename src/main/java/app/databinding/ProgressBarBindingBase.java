package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Base of a layout whose progress bar shows or hides by the progressVisibility variable. */
public abstract class ProgressBarBindingBase extends ViewDataBinding {

    protected Integer progressVisibility;

    protected ProgressBarBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setProgressVisibility(Integer progressVisibility);
}
