/*
 * Declares an empty class with no state or behaviour.
 */
package app.common.ui.mvvm.viewmodel.helper;

public class ViewModelHelper {
}
