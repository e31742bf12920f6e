package app.common.ui.mvvm.viewmodel.base.fragment;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;

import app.viewmodel.AppViewModel;

/**
 * The root of the fragments' view models: BaseFragment forwards its lifecycle callbacks here and
 * registers the view model as an observer of its lifecycle.
 */
public abstract class BaseViewModel extends AppViewModel implements LifecycleObserver {

    public BaseViewModel(Application application) {
        super(application);
    }

    public void onViewCreated() {
    }

    public void onActivityCreated() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }
}
