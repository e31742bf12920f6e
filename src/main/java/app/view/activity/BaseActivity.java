/*
 * Gives data-bound activities one creation sequence: the subclass layout becomes the content view,
 * its root view is bound, and the view model built by the subclass is registered as a lifecycle
 * observer and set on the binding next to the activity itself. Later activity callbacks are
 * forwarded to the view model: start and resume after the superclass call, pause, stop and destroy
 * before it.
 */
package app.view.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.toolbar.ToolbarActivity;

public abstract class BaseActivity<B extends ViewDataBinding, VM extends ActivityViewModel>
        extends ToolbarActivity {

    /**
     * 绑定的binding对象
     */
    public B binding;

    public VM viewModel;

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
        // Must run before the lookup below, because the inflated layout becomes the content
        // frame's first child, which is the view that gets bound.
        setContentView(getLayoutId());
        // Binds the views that the layout added to the content frame.
        ViewGroup content = getWindow().getDecorView().findViewById(android.R.id.content);
        binding = DataBindingUtil.bind(content.getChildAt(0));

        // The view model is created only after the binding exists, and it is registered with the
        // activity lifecycle straight away.
        viewModel = createViewModel(savedInstanceState);
        getLifecycle().addObserver(viewModel);
        if (binding != null) {
            // Lets LiveData used in the layout follow this activity's lifecycle.
            binding.setLifecycleOwner(this);
        }
        if (binding != null) {
            binding.setVariable(getViewModelVariableId(), viewModel);
        }
        if (binding != null) {
            // Also exposes the activity itself to the layout, under binding variable id 1.
            binding.setVariable(1, this);
        }
        if (binding != null) {
            // Applies the variables now rather than on the next frame, so the first drawn layout
            // already shows the view model's data.
            binding.executePendingBindings();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // viewModel is null if createViewModel returned null, so every callback checks for it.
        if (viewModel != null) {
            viewModel.onPostCreate(savedInstanceState);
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
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    @Override
    public void onPause() {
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
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.onDestroy();
            // Detaches the view model from the activity's lifecycle.
            getLifecycle().removeObserver(viewModel);
        }
        super.onDestroy();
    }

}
