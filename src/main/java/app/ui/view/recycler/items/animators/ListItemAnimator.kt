package app.ui.view.recycler.items.animators

import androidx.recyclerview.widget.DefaultItemAnimator

/** The lists' item animator: changes cross-fade only when asked. */
class ListItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
