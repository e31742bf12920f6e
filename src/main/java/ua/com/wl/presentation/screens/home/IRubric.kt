package ua.com.wl.presentation.screens.home

/** A rubric (section) of a shop's menu. */
interface IRubric {
    val id: Int
    val name: String?
}
