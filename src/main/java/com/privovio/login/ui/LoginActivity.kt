/*
 * Hosts the login flow. On a first start it places LoginFragment in the container and subscribes
 * to four async requests in LoginViewModel, passing each success to a view-model handler. bindView
 * drives the loading indicator from that state, and a touch outside an input hides the keyboard
 * before normal dispatch.
 */
package com.privovio.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import app.ServerHolder
import com.privovio.library.mvrx.activityViewModel
import app.ui.base.ViewBindingActivity
import javax.inject.Inject
import app.ui.util.hideKeyboardOnTouchOutside
import res.R
import app.login.databinding.ActivityLoginBinding
import me.yokeyword.fragmentation.anim.FragmentAnimator
import rk.AppRouter
import app.preference.AppPreferences
import login.LoginState
import login.LoginViewModel
import app.login.ui.LoginFragment
import app.login.ui.QRCodeLoginFragment
import com.airbnb.mvrx.withState
import zh.DpConverter

class LoginActivity : ViewBindingActivity<ActivityLoginBinding>() {
    
    @Inject
    lateinit var serverHolder: ServerHolder

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * onCreate's subscriptions and bindView both read this one instance.
     */
    val loginViewModel: LoginViewModel by activityViewModel()

    override fun isNavigationBarTransparent(): Boolean = false
    override fun isLightStatusBar(): Boolean = DpConverter.useLightStatusBar(this)

    override fun initViews() {
        AppRouter.bind(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Called before super, so it runs whether or not a child view consumes the event.
        hideKeyboardOnTouchOutside(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(inflater)
    }

    override fun bindView(binding: ActivityLoginBinding): Unit = withState(loginViewModel) {
        // && binds tighter than ||, so the indicator shows while the cell-base fetch or MFA
        // confirm is loading, or while login is loading and the top fragment is not
        // QRCodeLoginFragment; a QR login in progress on its own shows no indicator.
        DpConverter.showLoading(
            this,
            DpConverter.isLoading(it.fetchCellBaseRequest) || DpConverter.isLoading(it.loginRequest) && getTopFragment() !is QRCodeLoginFragment || DpConverter.isLoading(it.mfaConfirmRequest)
        )
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator = FragmentAnimator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a fresh start; on recreation the restored fragment stack is kept.
        if (savedInstanceState == null) {
            replaceFragment(R.id.container, LoginFragment())
        }
        // uniqueOnly() delivers each distinct value once, so a handler is not rerun for a result
        // it has already seen.
        loginViewModel.asyncSubscribe(
            LoginState::fetchCellBaseRequest,
            uniqueOnly(),
            onSuccess = {
                loginViewModel.showSupportPage(this@LoginActivity.getTopFragment(), it)
            }
        )
        loginViewModel.asyncSubscribe(
            LoginState::loginRequest,
            uniqueOnly(),
            onSuccess = { result ->
                withState(this@LoginActivity.loginViewModel) { state ->
                    val holder = state.holder
                    loginViewModel.handleLoginResult(
                        this@LoginActivity,
                        state.domain,
                        holder?.email ?: "",
                        result
                    )
                }

            })

        loginViewModel.asyncSubscribe(
            LoginState::mfaConfirmRequest,
            uniqueOnly(),
            onSuccess = {
                loginViewModel.handleMfaProcess(this@LoginActivity, it)
            }
        )

        loginViewModel.asyncSubscribe(LoginState::domainRequest, uniqueOnly(), onSuccess = {
            loginViewModel.checkAutoLogin(this@LoginActivity)
        })
    }

}
