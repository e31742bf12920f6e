/*
 * Keeps a radio row's button, passed in by a subclass, plus a protected slot for the option the
 * row shows.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.ui.common.options.radio.RadioOption;

/** Base of a radio row: its radio button and the option it shows. */
public abstract class RadioItemBindingBase extends ViewDataBinding {

    public final MaterialRadioButton radioButton;

    /**
     * Null until assigned; this base never reads it.
     */
    protected RadioOption radioOption;

    /**
     * localFieldCount passes straight to ViewDataBinding, and radioButton is stored exactly as
     * given.
     */
    protected RadioItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   MaterialRadioButton radioButton) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
    }
}
