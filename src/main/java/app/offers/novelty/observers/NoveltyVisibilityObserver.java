package app.offers.novelty.observers;

import android.view.View;

import i.h.b.f;
import i.q.x;

import l.s.b.p_2;

import app.client.core.common.bindings.FragmentNoveltyOffersBinding;

import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment;

public final class NoveltyVisibilityObserver<T> implements x {

    public final NoveltyOffersFragment fragment;

    public NoveltyVisibilityObserver(final NoveltyOffersFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void d(Object o) {
        Boolean isActive = (Boolean) o;
        // With no binding or no loading indicator the value is dropped, not kept, so only a later
        // emission can reach the view.
        final FragmentNoveltyOffersBinding binding = (FragmentNoveltyOffersBinding) fragment.binding;
        if(binding != null){
            final View loadingBar = binding.loadingIndicator;
            if(loadingBar != null){
                p_2.e(isActive, "isActive");
                f.C0(loadingBar, isActive);
            }
        }
    }
}
