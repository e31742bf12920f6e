package app.core.data.remote.model.shop

import ua.com.wl.presentation.screens.home.IRubric

/** A section of a shop's menu. */
class Rubric(override val id: Int = 0, override val name: String? = null) : IRubric
