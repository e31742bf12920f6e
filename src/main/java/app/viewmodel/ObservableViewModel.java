package app.viewmodel;

import android.app.Application;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;

public class ObservableViewModel extends AndroidViewModel implements Observable {

  public ObservableViewModel(Application application) {
    super(application);
  }

  /**
   * Transient, so the registry is never part of serialized state.
   */
  public transient PropertyChangeRegistry callbacks;

  /**
   * Adds a callback to listen for changes to the ViewModel.
   *
   * @param callback The callback to start listening.
   */
  @Override
  public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    // The registry is created lazily under the lock, so two threads cannot each install their own
    // registry and lose callbacks.
    synchronized (this) {
      if (this.callbacks == null) {
        this.callbacks = new PropertyChangeRegistry();
      }
    }
    if (this.callbacks != null) {
      this.callbacks.add(callback);
    }
  }

  /**
   * Removes a callback from those that listen for changes.
   *
   * @param callback The callback that should stop listening.
   */
  @Override
  public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    // Removing a callback before any add does nothing, because the registry does not exist yet.
    if (this.callbacks != null) {
      this.callbacks.remove(callback);
    }
  }

}
