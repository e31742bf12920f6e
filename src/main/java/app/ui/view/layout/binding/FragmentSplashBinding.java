/*
 * Caches the loading container, the content text and the continue button from the root. As a
 * LayoutBinding it binds nothing, so the holder switches between loading and content through these
 * fields.
 */
package app.ui.view.layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import io.uployal.dulindelivery.R;

/** Binding of layout/fragment_splash. */
public class FragmentSplashBinding extends LayoutBinding {

    public final View loadingContainer;
    public final TextView contentText;
    public final View continueButton;

    public FragmentSplashBinding(DataBindingComponent component, View root) {
        super(component, root);
        loadingContainer = root.findViewById(R.id.loading_container);
        contentText = root.findViewById(R.id.content_text);
        continueButton = root.findViewById(R.id.continue_button);
    }
}
