/*
 * Rebinds the city dropdown each time it closes. The listener first detaches the observer it added
 * last, then subscribes a fresh one to the view model's cities under the fragment's view
 * lifecycle. LiveData hands its current list to a newly active observer, so when cities already
 * holds a value, a dismiss rebuilds the adapter at once and then clears focus from the city field.
 * Only the observer stored in citiesObserver is removed, so at most one observer from this
 * listener is attached at a time.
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

public final class CityDropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final SignUpFragment fragment;
    /**
     * Observer attached by the latest dismiss. It stays null until a dismiss finds both the view
     * model and cities present.
     */
    private Observer citiesObserver;

    /**
     * Each dismiss hands cities a new observer in place of the previous one. That observer rebuilds
     * the dropdown adapter from the current list and then clears focus from the city field.
     */
    public final void onDismiss() {
        SignUpFragmentVM signUpFragmentVM = this.fragment.viewModel;
        if (signUpFragmentVM != null) {
            LiveData cities = signUpFragmentVM.cities;
            if (cities != null) {
                // A new anonymous observer is created on every dismiss; the previous one is removed.
                if (citiesObserver != null) cities.removeObserver(citiesObserver);
                // Bound to the view lifecycle owner, so LiveData also drops this observer when the
                // fragment's view is destroyed.
                cities.observe(this.fragment.getViewLifecycleOwner(), citiesObserver = new Observer() {
                    public void onChanged(Object obj) {
                        List list = (List) obj;
                        SignUpFragment signUpFragment = CityDropdownDismissListener.this.fragment;
                        FragmentSignUpBinding binding = signUpFragment.binding;
                        if (!(binding == null || binding.cityView == null)) {
                            AutoCompleteTextView autoCompleteTextView = binding.cityView;
                            Context context = signUpFragment.getContext();
                            ArrayAdapter adapter;
                            // Without a context the field gets a null adapter, which clears its
                            // entries instead of leaving the previous list in place.
                            if (context != null) {
                                adapter = new SpinnerItemAdapter<>(context, City::getName);
                                adapter.addAll(list);
                            } else {
                                adapter = null;
                            }
                            autoCompleteTextView.setAdapter(adapter);
                        }
                        // Runs whether or not the adapter step ran, and reads the binding again
                        // instead of reusing the one above.
                        FragmentSignUpBinding focusBinding = CityDropdownDismissListener.this.fragment.binding;
                        if (focusBinding != null) {
                            AutoCompleteTextView cityView = focusBinding.cityView;
                            if (cityView != null) {
                                cityView.clearFocus();
                            }
                        }
                    }
                });
            }
        }
    }

    public CityDropdownDismissListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }
}
