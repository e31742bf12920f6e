/*
 * Shows or hides the fragment's loading indicator from a Boolean LiveData value. True makes the
 * indicator visible and false hides it through ViewKt.setVisible, which uses GONE for hidden.
 */
package app.offers.novelty.observers;

import android.view.View;

import androidx.core.view.ViewKt;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.ui.view.layout.binding.FragmentNoveltyOffersBinding;

import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment;

public final class NoveltyVisibilityObserver<T> implements Observer {

    public final NoveltyOffersFragment fragment;

    public NoveltyVisibilityObserver(final NoveltyOffersFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Boolean isActive = (Boolean) o;
        final FragmentNoveltyOffersBinding binding = fragment.binding;
        // When the binding or the indicator view is null, the emission is dropped without effect.
        if(binding != null){
            final View loadingBar = binding.loadingIndicator;
            if(loadingBar != null){
                // A null emission fails this check before setVisible is reached.
                Intrinsics.checkNotNullExpressionValue(isActive, "isActive");
                ViewKt.setVisible(loadingBar, isActive);
            }
        }
    }
}
