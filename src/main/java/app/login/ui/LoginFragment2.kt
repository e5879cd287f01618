/*
 * Shows the email and password form of the login flow and sends the entered credentials to the
 * login view model, which is shared with the activity. bindView shows the company name from the
 * view model state, or the domain when there is no company. onBindingCreated wires back
 * navigation, the password visibility toggle and the login button.
 */
package app.login.ui

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import app.login.databinding.FragmentLoginBinding
import app.ui.base.ViewBindingFragment
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import login.LoginViewModel

/**
 * Email and password sign-in for the workspace chosen on the first step.
 */
class LoginFragment2 : ViewBindingFragment<FragmentLoginBinding>() {

    val viewModel: LoginViewModel by activityViewModel()

    override fun onInitialize() {
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentLoginBinding.inflate(inflater, container, false)

    override fun bindView(binding: FragmentLoginBinding) = withState(viewModel) { state ->
        binding.tvCompanyName.text = state.company?.name ?: state.domain
    }

    override fun onBindingCreated(binding: FragmentLoginBinding, savedInstanceState: Bundle?) {
        with(binding) {
            titleBar.setLeftIconListener { navigateUp() }
            // Back to the QR code page that opened this one.
            layoutCode.setOnClickListener { navigateUp() }
            ivToggle.setOnClickListener {
                // The field counts as shown only while it uses the hide-returns method; any other
                // method is treated as hidden and switched to shown.
                val shown = etPassword.transformationMethod is HideReturnsTransformationMethod
                etPassword.transformationMethod =
                    if (shown) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
                // Puts the cursor back at the end of the text after the switch; null text gives
                // position 0.
                etPassword.setSelection(etPassword.text?.length ?: 0)
            }
            btLogin.setOnClickListener {
                // Nothing is checked here; empty fields pass as empty strings and null texts pass
                // as null.
                viewModel.login(etMail.text?.toString(), etPassword.text?.toString())
            }
        }
    }
}
