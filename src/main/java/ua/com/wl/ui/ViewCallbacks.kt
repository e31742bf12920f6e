package ua.com.wl.ui

/** A screen that its host calls back about its views. */
interface ViewCallbacks
