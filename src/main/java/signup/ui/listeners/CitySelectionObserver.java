/*
 * Applies a preset city id to a given city list. The first city whose id equals the emitted id is
 * sent to the view model as CitySelected and written into the city field. The field and its layout
 * are then disabled, so the choice cannot be changed. A null id, or an id absent from the list,
 * changes nothing.
 */
package signup.ui.listeners;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.client.core.common.data.remote.response.model.city.City;
import app.ui.view.layout.binding.FragmentSignUpBinding;
import app.client.core.presentation.screens.UiAction;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;

public final class CitySelectionObserver implements Observer {
    /**
     * List captured when CityListObserver attached this observer; only this list is searched.
     */
    public final List cities;
    public final CityListObserver listObserver;

    public CitySelectionObserver(CityListObserver cityListObserver, List list) {
        this.listObserver = cityListObserver;
        this.cities = list;
    }

    public final void onChanged(Object obj) {
        Object candidate;
        Integer presetCityId = (Integer) obj;
        Iterator it = this.cities.iterator();
        // first city whose id matches the selected id
        while (true) {
            if (!it.hasNext()) {
                // The reset is needed because otherwise the last element examined would be kept as
                // a match when none was found.
                candidate = null;
                break;
            }
            candidate = it.next();
            int cityId = ((City) candidate).getId();
            // With ids [3, 7, 9] and preset 7, the loop stops at the second city. With preset 4 or
            // null it runs to the end and candidate stays null.
            if (presetCityId != null && cityId == presetCityId.intValue()) {
                break;
            }
        }
        City city = (City) candidate;
        if (city != null) {
            FragmentSignUpBinding binding = this.listObserver.fragment.binding;
            if (binding != null) {
                TextInputLayout textInputLayout = binding.cityLayout;
                if (textInputLayout != null) {
                    textInputLayout.setEnabled(false);
                }
            }
            FragmentSignUpBinding textBinding = this.listObserver.fragment.binding;
            if (textBinding != null) {
                AutoCompleteTextView autoCompleteTextView = textBinding.cityView;
                // CitySelected is sent only when the city view exists. A binding without cityView
                // still locks the layout but records no selection.
                if (autoCompleteTextView != null) {
                    SignUpFragmentVM signUpFragmentVM = this.listObserver.fragment.viewModel;
                    if (signUpFragmentVM != null) {
                        MutableStateFlow<UiAction> uiEvents = signUpFragmentVM.uiEvents;
                        if (uiEvents != null) {
                            uiEvents.setValue(new SignUpAction.CitySelected(city.getId()));
                        }
                    }
                    autoCompleteTextView.setText(city.getName());
                    autoCompleteTextView.setEnabled(false);
                    autoCompleteTextView.setClickable(false);
                }
            }
        }
    }
}
