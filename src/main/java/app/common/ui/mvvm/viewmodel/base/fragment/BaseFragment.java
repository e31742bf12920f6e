package app.common.ui.mvvm.viewmodel.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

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
    /** Paged screens: the list's adapter holds items (its paging states are then mirrored to the view model). */
    public boolean isAdapterBound;
    /** Paged screens: the load under way started the list afresh. */
    public boolean isInitialLoading;

    /** The view model, as the Kotlin screens name it (`vm`). */
    public VM getVm() {
        return viewModel;
    }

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

    /** Whether the view was re-created around the binding kept from before. */
    public boolean isBindingReused() {
        return bindingReused;
    }

    /** The binding, for code that runs only while the view exists. */
    public B getRequiredBinding() {
        return binding;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (binding == null) { // 防止Fragment重用
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        } else { // 界面重用
            // The earlier binding's root is returned again instead of inflating a new one.
            bindingReused = true;
        }
        // No view is returned when no binding exists.
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (viewModel == null) { // 防止Fragment重用
            // The view model receives the binding, which is null if inflation produced none.
            viewModel = createViewModel(savedInstanceState, binding);
        }
        getLifecycle().addObserver(viewModel);
        if (binding != null) {
            binding.setLifecycleOwner(getViewLifecycleOwner());
        }
        if (binding != null) {
            binding.setVariable(getViewModelVariableId(), viewModel);
        }
        if (binding != null) {
            // Variable id 2 receives the fragment itself; BaseActivity binds the activity to id 1.
            binding.setVariable(2, this);
        }
        if (binding != null) {
            binding.executePendingBindings();
        }
        if (viewModel != null) {
            // This runs only after the binding variables are set, so the view model sees a bound
            // layout.
            viewModel.onViewCreated();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (viewModel != null) {
            viewModel.onActivityCreated();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null) {
            viewModel.onStart();
        }
    }

    @Override
    public void onPause() {
        // Teardown reaches the view model before super, the reverse of the setup callbacks.
        if (viewModel != null) {
            viewModel.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (viewModel != null) {
            viewModel.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (viewModel != null) {
            // The binding is not cleared here, so the next onCreateView reuses it and sets bindingReused.
            viewModel.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.onDestroy();
            // Detaches the view model from the fragment's lifecycle.
            getLifecycle().removeObserver(viewModel);
        }
        super.onDestroy();
    }

}
