package app.common.ui.mvvm.viewmodel.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleRegistry;

import app.common.ui.mvvm.page.compat.toolbar.fragment.ToolbarFragment;

/**
 * Base fragment that inflates its data-binding layout once and keeps the binding and view model
 * across view re-creation, forwarding lifecycle callbacks to the view model.
 */
public abstract class BaseFragment<B extends ViewDataBinding, VM extends BaseViewModel>
        extends ToolbarFragment {
    /**
     * 绑定的binding对象
     */
    public B binding;
    public VM viewModel;
    public boolean bindingReused;

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    public abstract int getViewModelVariableId();

    /**
     * 创建ViewModel
     *
     * @return ViewModel
     */
    public abstract VM createViewModel(Bundle savedInstanceState, B binding);

    @Override
    public View b0(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.b0(inflater, container, savedInstanceState);
        if (binding == null) { // 防止Fragment重用
            B databinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            binding = databinding;
        } else { // 界面重用
            // The earlier binding's root is returned again instead of inflating a new one.
            bindingReused = true;
        }
        // No view is returned when no binding exists.
        return binding != null ? binding.k : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (viewModel == null) { // 防止Fragment重用
            // The view model receives the binding, which is null if inflation produced none.
            viewModel = createViewModel(savedInstanceState, binding);
        }
        V.a(viewModel);
        if (binding != null) {
            binding.setLifecycleOwner(M());
        }
        if (binding != null) {
            int variableId = getViewModelVariableId();
            binding.setVariable(variableId, viewModel);
        }
        if (binding != null) {
            // Variable id 2 receives the fragment itself; BaseActivity binds the activity to id 1.
            binding.setVariable(2, this);
        }
        if (binding != null) {
            binding.f();
        }
        if (viewModel != null) {
            // This runs only after the binding variables are set, so the view model sees a bound
            // layout.
            viewModel.onViewCreated();
        }
    }

    @Override
    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        if (viewModel != null) {
            viewModel.onActivityCreated();
        }
    }


    @Override
    public void r0() {
        super.r0();
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    @Override
    public void t0() {
        super.t0();
        if (viewModel != null) {
            viewModel.onStart();
        }
    }

    @Override
    public void m0() {
        // Teardown reaches the view model before super, the reverse of the setup callbacks.
        if (viewModel != null) {
            viewModel.onPause();
        }
        super.m0();
    }

    @Override
    public void u0() {
        if (viewModel != null) {
            viewModel.onStop();
        }
        super.u0();
    }

    @Override
    public void d0() {
        if (viewModel != null) {
            // The binding is not cleared here, so the next b0 reuses it and sets bindingReused.
            viewModel.onDestroyView();
        }
        super.d0();
    }

    @Override
    public void c0() {
        if (viewModel != null) {
            viewModel.onDestroy();
            // Detaches the view model from the fragment's lifecycle.
            LifecycleRegistry lifecycle = V;
            lifecycle.d("removeObserver");
            lifecycle.b.k(viewModel);
        }
        super.c0();
    }

}
