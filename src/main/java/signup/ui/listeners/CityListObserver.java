/*
 * Observes the city list. Each emitted list becomes a freshly built dropdown adapter, and then a
 * CitySelectionObserver built around that same list is attached to the view model's shopCityId.
 * Rebinding on every emission keeps the preset-id lookup working against the newest list instead
 * of one captured earlier.
 */
package signup.ui.listeners;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.Observer;

import java.util.List;

import app.client.core.common.data.remote.response.model.city.City;

import app.ui.view.layout.binding.FragmentSignUpBinding;
import app.client.core.presentation.ui.adapter.SpinnerItemAdapter;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;

public final class CityListObserver implements Observer {
    public final SignUpFragment fragment;

    public CityListObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    public final void onChanged(Object obj) {
        List list = (List) obj;
        FragmentSignUpBinding binding = this.fragment.binding;
        if (!(binding == null || binding.cityView == null)) {
            AutoCompleteTextView autoCompleteTextView = binding.cityView;
            Context context = this.fragment.getContext();
            ArrayAdapter adapter;
            // A detached fragment has no context. The dropdown then gets a null adapter and loses
            // its entries.
            if (context != null) {
                adapter = new SpinnerItemAdapter<>(context, City::getName);
                adapter.addAll(list);
            } else {
                adapter = null;
            }
            autoCompleteTextView.setAdapter(adapter);
        }
        // The selection lookup is bound to this exact list, so a preset id is matched only against
        // the cities just loaded into the dropdown; the lookup of an earlier list is removed.
        SignUpFragmentVM signUpFragmentVM = this.fragment.viewModel;
        if (signUpFragmentVM != null) {
            LiveData presetCityId = signUpFragmentVM.shopCityId;
            if (presetCityId != null) {
                // This drops every observer of shopCityId registered under the view lifecycle
                // owner, not only earlier CitySelectionObservers.
                presetCityId.removeObservers(this.fragment.getViewLifecycleOwner());
                // The new observer receives shopCityId's current value as soon as it is active, so
                // a preset id that is already loaded is applied to this list at once.
                presetCityId.observe(this.fragment.getViewLifecycleOwner(), new CitySelectionObserver(this, list));
            }
        }
    }
}
