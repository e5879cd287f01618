/*
 * Login screen where the user enters a domain to log in to. setupViews wires the views from
 * injected preferences: it shows the current API domain, pre-fills the last used login domain, and
 * keeps the continue button enabled only while the trimmed input is non-empty. Continue stores the
 * typed domain and passes it to the activity-scoped LoginViewModel. Clicks on the title feed a
 * BackPressHandler whose callback unlocks a one-shot long-press route to "/options".
 */
package app.login.ui

import account.AccountManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import app.login.databinding.FragmentLoginCompanyBinding
import app.preference.AppPreferences
import app.ui.base.ViewBindingFragment
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import input.BackPressHandler
import javax.inject.Inject
import login.LoginViewModel
import network.AccountStore
import route.RouteRegistry
import router.ActivityRouter
import account.AppUtils
import account.ToastHelper
import widget.DpConverter

class LoginFragment : ViewBindingFragment<FragmentLoginCompanyBinding>() {

    @Inject
    lateinit var appMMKVPreference: AppPreferences

    @Inject
    lateinit var loginRepository: AccountManager

    @Inject
    lateinit var sessionManager: ToastHelper

    @Inject
    lateinit var accountStore: AccountStore

    /**
     * Each title click is forwarded to this handler. Its callback only sets optionsEnabled, which
     * arms the long-press navigation below.
     */
    private val backPressHandler = BackPressHandler(2) {
        optionsEnabled = true
    }
    /**
     * This flag is cleared again by the first long press that uses it, so each unlock allows a
     * single navigation to "/options".
     */
    private var optionsEnabled = false

    val viewModel: LoginViewModel by activityViewModel()

    /**
     * Returns 0 because the layout comes from inflateBinding rather than a resource id.
     */
    override fun getLayoutId() = 0

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentLoginCompanyBinding.inflate(inflater, container, false)

    override fun bindView(binding: FragmentLoginCompanyBinding) = withState(viewModel) {}

    override fun onBindingCreated(binding: FragmentLoginCompanyBinding, savedInstanceState: Bundle?) {
        setupViews()
    }

    override fun onInitialize() {
        // The lateinit @Inject fields are read in setupViews, so they must be populated before the
        // binding is created, or reading them throws.
        RouteRegistry.inject(this)
    }

    private fun setupViews() {
        with(binding) {
            tvTitle.setOnClickListener { backPressHandler.onClick() }
            // Returning true consumes the long press whether or not it navigates.
            tvTitle.setOnLongClickListener {
                if (optionsEnabled) {
                    optionsEnabled = false
                    ActivityRouter.build("/options").navigate(this@LoginFragment)
                }
                true
            }

            // show log in domain
            val domain = AppUtils.domainFor(appMMKVPreference.getApiDomain())
            // domainFor may return null. In that case tvDomain keeps its layout text.
            domain?.let {
                tvDomain.text = it.showUrl
            }

            // edit text
            etDomain.setText(appMMKVPreference.lastLoginDomain)
            // This moves the cursor to the end of the pre-filled text. For example, a saved domain
            // of length 7 puts the cursor at 7.
            etDomain.setSelection(appMMKVPreference.lastLoginDomain.length)
            // Sets the initial button state, because the watcher below only reacts to later edits.
            // For example, an input of "  " trims to empty and leaves the button disabled.
            btContinue.isEnabled = etDomain.text.toString().trim().isNotEmpty()
            etDomain.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // A null CharSequence counts as empty here, so the button is disabled.
                    DpConverter.setEnabled(btContinue, s?.trim()?.isNotEmpty() ?: false)
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            // continue
            btContinue.setOnClickListener {
                // The raw text is saved and submitted untrimmed, even though the enable check
                // trims it.
                val logDomain = etDomain.text.toString()
                appMMKVPreference.setLastLoginDomain(logDomain)
                viewModel.submitDomain(logDomain)
            }
        }
    }

}
