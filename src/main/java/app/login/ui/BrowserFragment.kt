/*
 * Shows a portal web page as one step of the login flow and ties its JS bridge to the login view
 * model, which is shared with the activity. newInstance puts the URL in the arguments, and
 * onBindingCreated reads it and loads it once the progress listener and both bridge handlers are
 * attached. The success handler is kept in a field so onResume and onPause can resume and pause
 * it. It reports back through onLoginSuccess, which this fragment implements.
 */
package app.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import account.ToastHelper
import app.login.databinding.LoginActivityMfaBinding
import app.ui.base.ViewBindingFragment
import com.airbnb.mvrx.activityViewModel
import com.ui.uid.webview.WebListener
import injection.LoginInjector
import javax.inject.Inject
import login.LoginMfaProcess
import login.LoginViewModel
import login.LoginWebCallbacks

/**
 * The portal page (MFA, password change, e-mail check, unlock) inside the login screen. The page
 * ends the sign-in through the JS bridge: loginSuccessByWeb hands the tokens to the view model,
 * loginFailByWeb returns to the previous step.
 */
class BrowserFragment : ViewBindingFragment<LoginActivityMfaBinding>(),
    LoginWebCallbacks.LoginSuccessHandler.LoginSuccessListener {

    val viewModel: LoginViewModel by activityViewModel()

    @Inject
    lateinit var appToast: ToastHelper

    /**
     * Built once with this fragment as its listener, so the same instance is attached in
     * onBindingCreated and resumed or paused with the fragment.
     */
    private val successHandler = LoginWebCallbacks.LoginSuccessHandler(this)

    override fun onInitialize() {
        LoginInjector.inject(this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = LoginActivityMfaBinding.inflate(inflater, container, false)

    override fun bindView(binding: LoginActivityMfaBinding) {
    }

    override fun onBindingCreated(binding: LoginActivityMfaBinding, savedInstanceState: Bundle?) {
        binding.titleBar.setLeftIconListener { navigateUp() }
        // The progress bar is shown on every progress update and hidden once loading finishes;
        // title callbacks do nothing.
        binding.webView.uniFiWebChromeClient.setWebListener(object : WebListener {
            override fun onProgressChanged(progress: Int) {
                binding.progressBar.progress = progress
                binding.progressBar.isVisible = true
            }

            override fun onReceivedTitleMessage(receivedTitleMessage: Int) {}

            override fun onProgressFinished() {
                binding.progressBar.isVisible = false
            }

            override fun onReceivedTitle(title: String?) {}
        })
        successHandler.attach(binding.webView)
        // The fail handler is not kept, because it gets no pause or resume calls.
        LoginWebCallbacks.LoginFailHandler(this, appToast).attach(binding.webView)
        // A missing url argument loads an empty string instead of throwing.
        binding.webView.loadUrl(requireArguments().getString(ARG_URL) ?: "")
    }

    override fun onResume() {
        super.onResume()
        successHandler.resume()
    }

    override fun onPause() {
        // Pauses the handler before the superclass call, the reverse of onResume, which resumes it
        // after.
        successHandler.pause()
        super.onPause()
    }

    /**
     * The process goes to the view model scoped to the activity, the same one the other login
     * steps use.
     */
    override fun onLoginSuccess(process: LoginMfaProcess) {
        viewModel.loadProfileWithToken(process)
    }

    companion object {
        private const val ARG_URL = "url"

        fun newInstance(url: String) = BrowserFragment().apply { arguments = bundleOf(ARG_URL to url) }
    }
}
