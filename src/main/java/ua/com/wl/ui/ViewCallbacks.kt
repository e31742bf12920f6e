package ua.com.wl.ui

/** A screen the host activity calls back. */
interface ViewCallbacks
