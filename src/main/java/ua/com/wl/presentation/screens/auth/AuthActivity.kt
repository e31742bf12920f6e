/*
 * Hands BaseActivity the auth layout, a binding variable id and a plain ActivityViewModel.
 */
package ua.com.wl.presentation.screens.auth

import android.os.Bundle
import app.ui.view.layout.binding.ActivityAuthBinding
import app.view.activity.ActivityViewModel
import app.view.activity.BaseActivity
import io.uployal.dulindelivery.R

/** The launcher: hosts the authentication flow. */
class AuthActivity : BaseActivity<ActivityAuthBinding, ActivityViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_auth

    override fun getViewModelVariableId(): Int = 8

    /**
     * A new instance is built from the application each time; savedInstanceState is not read.
     */
    override fun createViewModel(savedInstanceState: Bundle?): ActivityViewModel =
        ActivityViewModel(application)
}
