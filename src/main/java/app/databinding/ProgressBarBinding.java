/*
 * Binds one nullable Integer, progressVisibility, to a single ProgressBar's visibility. Variable
 * id 9 is routed through setProgressVisibility, which stores the value, sets bit 0x1 and requests
 * a rebind. executeBindings takes and clears the bits under the lock and applies the visibility
 * when bit 0x1 or the full-invalidate bit 0x2 is set. The layout is mapped into one slot with no
 * id map, so the ProgressBar at slot 0 is the root itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.uployal.dulindelivery.R;

public class ProgressBarBinding extends ProgressBarBindingBase {

    // views
    public final ProgressBar progressBar;

    // dirty flag
    public long dirtyFlags = -1L;

    public ProgressBarBinding(DataBindingComponent bindingComponent,
                              View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 1, null, null));
    }

    private ProgressBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.progressBar = (ProgressBar) bindings[0];
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-invalidate bit 0x2 makes the first pass apply a visibility even if none was
            // ever set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted; other ids return false.
        if (9 == variableId) {
            setProgressVisibility((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProgressVisibility(Integer progressVisibility) {
        this.progressVisibility = progressVisibility;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        int progressBarVisibility = 0;
        Integer visibility = progressVisibility;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so an unset or null
            // visibility shows the bar.
            progressBarVisibility = ViewDataBinding.safeUnbox(visibility);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): progressVisibility
        flag 1 (0x2L): null
    flag mapping end*/
}
