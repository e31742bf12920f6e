/*
 * Finds a subtitle source for the fragment and returns its title, or returns null when no source
 * is found.
 */
package ua.com.wl.presentation.screens.cart.ordering

import common.util.FlowUtils

class ToolbarSubtitle(private val fragment: OrderingFragment) : Function0<String?> {

    override fun invoke(): String? {
        val source = FlowUtils.findSubtitleSource(fragment)
        return if (source != null) FlowUtils.readTitle(source) else null
    }
}
