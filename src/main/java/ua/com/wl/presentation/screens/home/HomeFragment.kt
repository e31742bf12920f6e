package ua.com.wl.presentation.screens.home

import androidx.fragment.app.Fragment
import io.uployal.dulindelivery.R

/** The main screen's start destination. */
class HomeFragment : Fragment(R.layout.fragment_home)
