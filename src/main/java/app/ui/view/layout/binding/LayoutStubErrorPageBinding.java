package app.ui.view.layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.ui.state.Resource;
import io.uployal.dulindelivery.R;

/** Binding of layout/layout_stub_error_page: the error of a page that failed to load, and its retry. */
public class LayoutStubErrorPageBinding extends LayoutBinding {

    public final TextView errorText;
    public final View retryButton;

    public LayoutStubErrorPageBinding(DataBindingComponent component, View root) {
        super(component, root);
        errorText = root.findViewById(R.id.error_text);
        retryButton = root.findViewById(R.id.retry_button);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    /** Shows the error's message, or the plain one when the server refused. */
    public void setResource(Resource<?> resource) {
        errorText.setText(resource instanceof Resource.Error
                ? ((Resource.Error) resource).getMessage(getRoot().getContext())
                : getRoot().getContext().getString(R.string.offer_load_failed));
    }

    public void setErrorVisibility(int visibility) {
        getRoot().setVisibility(visibility);
    }
}
