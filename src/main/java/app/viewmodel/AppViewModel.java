/*
 * Base view model that gives subclasses the application context, resource strings and its own
 * helper instance.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import app.common.ui.mvvm.viewmodel.helper.ViewModelHelper;

public class AppViewModel extends ObservableViewModel {

    public final ViewModelHelper helper = new ViewModelHelper();

    public final Context getAppContext() {
        return getApplication();
    }

    public AppViewModel(Application application) {
        super(application);
    }

    /**
     * Resolves the string through the application context, so no activity is needed.
     */
    public final String getString(int resId) {
        return getAppContext().getString(resId);
    }

}
