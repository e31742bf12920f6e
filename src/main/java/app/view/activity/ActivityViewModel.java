package app.view.activity;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

import app.viewmodel.AppViewModel;

/**
 * The root of the activities' view models: BaseActivity forwards its lifecycle callbacks here and
 * registers the view model as an observer of its lifecycle.
 */
public class ActivityViewModel extends AppViewModel implements LifecycleObserver {

    public ActivityViewModel(Application application) {
        super(application);
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
