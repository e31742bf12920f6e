package ua.com.wl.presentation.screens.main

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.ui.view.layout.binding.ActivityMainBinding
import app.view.activity.BaseActivity
import io.uployal.dulindelivery.R
import ua.com.wl.dlp.App

/** The main screen: hosts the main navigation graph. */
class MainActivity : BaseActivity<ActivityMainBinding, MainActivityVM>() {

    /** Whether the bottom bar and the top bar are shown (lists hide them while scrolled down). */
    val isBottomBarVisible = MutableLiveData(true)
    val isTopBarVisible = MutableLiveData(true)

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun getViewModelVariableId(): Int = 8

    override fun createViewModel(savedInstanceState: Bundle?): MainActivityVM =
        MainActivityVM(application, (application as App).component.consumerInteractor)
}
