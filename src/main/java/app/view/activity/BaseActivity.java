package app.view.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.toolbar.ToolbarActivity;

/**
 * Base activity that sets a data-binding layout, creates its view model, binds both, and forwards
 * lifecycle callbacks to the view model.
 */
public abstract class BaseActivity<B extends ViewDataBinding, VM extends ActivityViewModel>
        extends ToolbarActivity {

    /**
     * 绑定的binding对象
     */
    public B binding;

    public VM BaseViewModel;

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
    public abstract VM createViewModel(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // The content must be set first, because the binding below is taken from the content frame
        // this call fills.
        setContentView(layoutId);
        // Binds the views that the layout added to the content frame.
        ViewGroup content = getWindow().getDecorView().findViewById(android.R.id.content);
        binding = DataBindingUtil.bind(content.getChildAt(0));

        BaseViewModel = createViewModel(savedInstanceState);
        getLifecycle().addObserver(BaseViewModel);
        // The binding may be null; every binding step is then skipped, but the view model is still
        // created.
        if (binding != null) {
            binding.setLifecycleOwner(this);
        }
        if (binding != null) {
            int variableId = getViewModelVariableId();
            binding.setVariable(variableId, BaseViewModel);
        }
        if (binding != null) {
            // Variable id 1 receives the activity itself; BaseFragment binds its fragment to id 2.
            binding.setVariable(1, this);
        }
        if (binding != null) {
            binding.executePendingBindings();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // BaseViewModel is null if createViewModel returned null, so every callback checks for it.
        if (BaseViewModel != null) {
            BaseViewModel.onPostCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (BaseViewModel != null) {
            BaseViewModel.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (BaseViewModel != null) {
            BaseViewModel.onResume();
        }
    }

    @Override
    public void onPause() {
        // Teardown reaches the view model before super, mirroring setup callbacks, which run after
        // super.
        if (BaseViewModel != null) {
            BaseViewModel.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (BaseViewModel != null) {
            BaseViewModel.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (BaseViewModel != null) {
            BaseViewModel.onDestroy();
            // Detaches the view model from the activity's lifecycle.
            getLifecycle().removeObserver(BaseViewModel);
        }
        super.onDestroy();
    }

}
