/*
 * A small DSL: toolbarContent runs a block on a fresh builder and returns the ToolbarContent it
 * filled.
 */
package lib.app.core.common

import android.view.MenuItem
import android.view.View
import ua.com.wl.ui.ToolbarContent

/** Builds a screen's toolbar in the Toolbar's own terms. */
class ToolbarContentBuilder(val content: ToolbarContent = ToolbarContent()) {
    /**
     * Delegated property, so reads and writes go straight to the content's own field.
     */
    var menuItemClickListener: ((MenuItem) -> Boolean)? by content::menuItemClickListener

    fun setNavigationIcon(block: () -> Int) = content.navigationIcon(block)

    fun setTitle(block: () -> String?) = content.title(block)

    fun inflateMenu(block: () -> Int) = content.menu(block)

    fun navigationClickListener(block: () -> View.OnClickListener) {
        // The block is called right away, and only the listener it returns is stored.
        content.navigationClickListener = block()
    }
}

fun toolbarContent(block: ToolbarContentBuilder.() -> Unit): ToolbarContent = ToolbarContentBuilder().apply(block).content
