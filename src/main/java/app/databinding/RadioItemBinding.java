/*
 * Binds a RadioOption's title and selection state to a row of title text and radio button. The
 * layout is mapped into three slots: 0 is the root layout, 1 the title and 2 the radio button,
 * which goes to the base class. setVariable stores the option under id 4 and sets bit 0x1.
 * executeBindings reads the selection and title whenever bit 0x1 or the full-invalidate bit 0x2 is
 * set. A null option gives a null title and an unchecked button.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import app.ui.common.options.radio.RadioOption;
import io.uployal.dulindelivery.R;

public class RadioItemBinding extends RadioItemBindingBase {

    // views
    public final MaterialTextView titleTextView;
    public final ConstraintLayout rootLayout;

    // dirty flag
    public long dirtyFlags = -1L;

    public RadioItemBinding(DataBindingComponent bindingComponent,
                            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 3, null, null));
    }

    private RadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable is registered, so changes inside a RadioOption are
        // only picked up when setVariable is called again.
        super(bindingComponent, root, 0, (MaterialRadioButton) bindings[2]);
        this.radioButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTextView = (MaterialTextView) bindings[1];
        this.titleTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so the first pass sets the title and check state even
            // with no option.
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
        // Variable id 4 is the radio option; any other id returns false.
        if (4 == variableId) {
            this.radioOption = (RadioOption) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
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


        boolean radioOptionIsSelected = false;
        String radioOptionTitle = null;
        RadioOption radioOption = this.radioOption;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null option, isSelected stays false and title null, so the button is
            // unchecked and the title cleared.
            if (radioOption != null) {
                // read radioOption.isSelected
                radioOptionIsSelected = radioOption.isSelected;
                // read radioOption.title
                radioOptionTitle = radioOption.title;
            }
            // Records the selection branch in the local copy, 0x8 when selected and 0x4 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(radioOptionIsSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, radioOptionTitle);
            CompoundButton button = this.radioButton;
            // setChecked is called only when the state differs, so a pass with an unchanged option
            // leaves the button untouched.
            if (button.isChecked() != radioOptionIsSelected) {
                button.setChecked(radioOptionIsSelected);
            }
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): radioOption
        flag 1 (0x2L): null
        flag 2 (0x4L): radioOption.isSelected
        flag 3 (0x8L): radioOption.isSelected
    flag mapping end*/
}
