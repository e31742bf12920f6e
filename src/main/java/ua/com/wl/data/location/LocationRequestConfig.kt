package ua.com.wl.data.location

class LocationRequestConfig(val highAccuracy: Boolean, val continuous: Boolean)
