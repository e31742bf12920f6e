package app.common.ui.mvvm.page.compat.toolbar.fragment;

import androidx.fragment.app.Fragment;

/** The fragment root under BaseFragment. */
public abstract class ToolbarFragment extends Fragment {
}
