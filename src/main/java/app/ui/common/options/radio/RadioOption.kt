package app.ui.common.options.radio

/** One choice of a radio list: its title and whether it is the chosen one. */
class RadioOption(@JvmField val title: String?, @JvmField val isSelected: Boolean)
