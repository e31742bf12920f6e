/*
 * Turns a tap on a dropdown entry into a CitySelected action carrying the city's id, and pushes it
 * into the view model's uiEvents flow.
 */
package signup.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.client.core.common.data.remote.response.model.city.City;
import app.client.core.presentation.screens.UiAction;

import kotlinx.coroutines.flow.MutableStateFlow;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;

public final class CityItemClickListener implements AdapterView.OnItemClickListener {
    public final SignUpFragment fragment;

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object itemAtPosition = adapterView.getItemAtPosition(position);
        // Entries that are not City objects, including null, are ignored.
        if (itemAtPosition instanceof City) {
            City city = (City) itemAtPosition;
            SignUpFragmentVM signUpFragmentVM = this.fragment.viewModel;
            if (signUpFragmentVM != null) {
                MutableStateFlow<UiAction> uiEvents = signUpFragmentVM.uiEvents;
                if (uiEvents != null) {
                    // A StateFlow skips a value equal to its current one, and CitySelected
                    // compares by id. So tapping city 5 right after CitySelected(5) was set emits
                    // nothing new.
                    uiEvents.setValue(new SignUpAction.CitySelected(city.getId()));
                }
            }
        }
    }

    public CityItemClickListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }
}
