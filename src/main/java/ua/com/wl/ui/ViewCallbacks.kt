package ua.com.wl.ui

/** Marks a screen whose view callbacks the host may forward. */
interface ViewCallbacks
