package signup.ui.listeners;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.lifecycle.LiveData;

import i.q.x;

import java.util.List;

import l.s.b.p_2;

import app.client.core.databinding.FragmentSignUpBinding;
import app.client.core.presentation.ui.adapter.SpinnerItemAdapter;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment$observeViewModel$1$1;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;

public final class CityListObserver<T> implements x {
    public final SignUpFragment fragment;

    public CityListObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    /**
     * Rebuilds the city dropdown from each new list. With no context the adapter is set to null,
     * which empties the dropdown instead of keeping the old items.
     */
    public final void d(Object obj) {
        List list = (List) obj;
        FragmentSignUpBinding binding = (FragmentSignUpBinding) this.fragment.binding;
        if (!(binding == null || binding.cityView == null)) {
            AutoCompleteTextView autoCompleteTextView = binding.cityView;
            Context context = this.fragment.r();
            ArrayAdapter adapter;
            if (context != null) {
                p_2.e(list, "cities");
                SignUpFragment$observeViewModel$1$1 itemPropertyProvider = SignUpFragment$observeViewModel$1$1.INSTANCE;
                p_2.f(context, "$this$spinnerAdapter");
                p_2.f(list, "items");
                p_2.f(itemPropertyProvider, "itemPropertyProvider");
                adapter = new SpinnerItemAdapter<>(context, itemPropertyProvider);
                adapter.addAll(list);
            } else {
                adapter = null;
            }
            autoCompleteTextView.setAdapter(adapter);
        }
        // The selection lookup is bound to this exact list, so a preset id is matched only against
        // the cities just loaded into the dropdown.
        SignUpFragmentVM signUpFragmentVM = (SignUpFragmentVM) this.fragment.viewModel;
        if (signUpFragmentVM != null) {
            LiveData shopId = signUpFragmentVM.shopId;
            if (shopId != null) {
                shopId.f(this.fragment.M(), new CitySelectionObserver<>(this, list));
            }
        }
    }
}
