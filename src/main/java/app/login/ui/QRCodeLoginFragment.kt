/*
 * Shows a login QR code and mirrors the activity-scoped LoginViewModel state on screen. bindView
 * reads one state snapshot: while the code setup request is loading or has failed it only swaps
 * the spinner and the retry icon; once it succeeds it shows the bitmap, the scan status and the
 * login request progress. Lifecycle callbacks drive the view model: onStart asks for a new code,
 * onResume and onPause switch polling and full brightness together, and onDestroyView resets the
 * state. The progressAnimator field is shared by updateLoginStatus and startProgressAnimation and
 * is cleared on success, on failure and when the view is destroyed.
 */
package app.login.ui

import account.AccountManager
import analytics.Analytics
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.base.ViewBindingFragment
import app.ui.util.applyAnnotationsWithDefaults
import app.ui.util.dpToPx
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import app.login.databinding.LoginFragmentQrCodeBinding
import app.imageloader.ImageLoader
import injection.LoginInjector
import javax.inject.Inject
import res.R
import network.AppConfig
import app.preference.AppPreferences
import account.ToastHelper
import login.LoginState
import login.LoginViewModel
import login.LoginWayInfo

class QRCodeLoginFragment : ViewBindingFragment<LoginFragmentQrCodeBinding>() {

    /**
     * Scoped to the activity, so other fragments of the same activity read and change this same
     * login state.
     */
    val viewModel: LoginViewModel by activityViewModel()

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var imageLoader: AppPreferences

    @Inject
    lateinit var navigator: AccountManager

    @Inject
    lateinit var resourceProvider: ToastHelper

    @Inject
    lateinit var analytics: Analytics


    /**
     * 进度动画
     */
    private var progressAnimator: ValueAnimator? = null

    public override fun onInitialize() {
        // Fills the lateinit fields; reading any of them before this call throws
        // UninitializedPropertyAccessException.
        LoginInjector.inject(this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): LoginFragmentQrCodeBinding {
        return LoginFragmentQrCodeBinding.inflate(inflater, container, false)
    }

    override fun bindView(e: LoginFragmentQrCodeBinding) {
        withState(viewModel) { state ->
            val request = state.qrCodeSetupRequest
            // Until the setup request succeeds, only the spinner and retry icon change; an
            // Uninitialized request matches neither branch and leaves every view untouched.
            if (request !is Success) {
                if (request is Loading) {
                    setHintVisible(false)
                    setLoadingVisible(true)
                }
                if (request is Fail) {
                    setHintVisible(true)
                    setLoadingVisible(false)
                }
                return@withState
            }
            updateLoginStatus(state.loginRequest)
            setHintVisible(false)
            setLoadingVisible(false)
            val qrCode = state.holder?.qrCodeBundle
            e.ivCode.setImageBitmap(qrCode?.bitmap)
            // Waiting and scanned show the scanning user; canceled and invalid bring the code
            // layout back with the retry icon; any other or null status leaves the layouts as they
            // are.
            when (qrCode?.checkInfo?.status) {
                "E_U_UD_QRCODE_WAITING_FOR_CONFIRM", "E_U_UD_QRCODE_SCANNED" -> updateUserInfo(state.holder)
                "E_U_UD_QRCODE_CANCELED", "E_U_UD_QRCODE_INVALID" -> {
                    e.layoutCode.visibility = View.VISIBLE
                    e.layoutUser.visibility = View.GONE
                    setHintVisible(true)
                }
            }
        }
    }


    public override fun onBindingCreated(binding: LoginFragmentQrCodeBinding, savedInstanceState: Bundle?) {
        // 加载公司信息
        viewModel.onEach(LoginState::company, uniqueOnly()) { company ->
            if (company != null) {
                // The nullable binding field means this view is missing from at least one layout
                // variant, so the call is skipped there.
                binding.ivCompanyLogo?.also {
                    ImageLoader.avatarLoader()
                        .setUrl(company.logo_url, 48f.dpToPx())
                        .setName(company.name)
                        .loadInto(it)
                }

                binding.tvCompanyName.text = company.name
            }
        }

        binding.titleBar.setLeftIconListener {
            navigateUp()
        }

        binding.tvAccount.setOnClickListener {
            // 跳转到输入登录方式
            navigateTo(LoginFragment2())
        }

        // Retry asks the view model for a fresh code, which moves the setup request back through
        // Loading and bindView.
        binding.ivRetry?.setOnClickListener {
            viewModel.generateQrCode()
        }

        // 允许tip中的超级连接
        binding.tvTip.run {
            val spannable = SpannableStringBuilder(
                this@QRCodeLoginFragment.getText(R.string.uum_qrcode_login_tip)
            )

            // Annotated spans in the tip string resource get the bright blue colour; no format
            // arguments are passed.
            spannable.applyAnnotationsWithDefaults(
                color = ContextCompat.getColor(requireContext(), R.color.bright_blue),
                args = arrayOf(),
            )

            // Without LinkMovementMethod the clickable spans in the tip would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannable
        }
    }

    /**
     * 显示loading
     *
     * @param loading Boolean
     */
    private fun setLoadingVisible(loading: Boolean) {
        // Spinner and code container are kept mutually exclusive.
        binding.codeLoading?.visibility = if (loading) View.VISIBLE else View.GONE
        binding.codeContainer?.visibility = if (!loading) View.VISIBLE else View.GONE
    }


    /**
     * 显示二维码刷新按钮
     *
     * @param visibility Boolean
     */
    private fun setHintVisible(
        visibility: Boolean
    ) {
        // 点击以刷新二维码
        binding.ivRetry?.isVisible = visibility
    }


    /**
     * 更新用户信息
     *
     * @param userInfo LoginWayInfo?
     */
    private fun updateUserInfo(userInfo: LoginWayInfo?) {
        val user = userInfo?.user
        // With no user the code layout stays visible and the method returns before loading an
        // avatar.
        binding.layoutCode.isGone = user != null
        binding.layoutUser.isVisible = user != null
        user ?: return

        ImageLoader.avatarLoader()
            .setAvatar(user.avatar)
            .setFirstName(user.first_name)
            .setLastName(user.last_name)
            .loadInto(binding.ivAvatar)
    }

    /**
     * 更新登录状态
     *
     * @param async Async<*>
     */
    private fun updateLoginStatus(async: Async<*>) {
        val loading = async is Loading
        val success = async is Success
        // Success also counts here, so the bar stays visible and filled at 100 after login
        // completes.
        val isLoading = loading || success

        if (loading) {
            binding.tvConfirm.text = getString(R.string.uum_qrcode_logining)
            // The null check stops repeated bindView calls during one Loading phase from
            // restarting the animation at 0.
            if (progressAnimator == null) {
                binding.progressBar.progress = 0
                startProgressAnimation()
            }
        } else if (success) {
            // Cancelling before clearing keeps the update listener from overwriting the final 100.
            progressAnimator?.cancel()
            progressAnimator = null
            binding.progressBar.progress = 100
        } else {
            progressAnimator?.cancel()
            progressAnimator = null
            binding.tvConfirm.text = getString(R.string.uum_qrcode_login_complete)
        }
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * 开始进度动画
     */
    private fun startProgressAnimation() {
        // Runs from 1 to 95 over 5000 ms, so the bar never looks finished until success sets it to
        // 100.
        progressAnimator = ValueAnimator.ofInt(1, 95)
        progressAnimator?.duration = 5000 // 设置动画持续时间
        progressAnimator?.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            binding.progressBar.progress = progress
        }
        progressAnimator?.start()
    }


    fun setScreenBrightness(screenBrightness: Float) {
        // Values outside 0..1 become -1, which WindowManager.LayoutParams treats as using the
        // system brightness; for example 1.5 maps to -1, while 0.4 stays 0.4.
        val tBrightness: Float = if (screenBrightness > 1f || screenBrightness < 0f) {
            -1f
        } else {
            screenBrightness
        }
        val attributes = activity?.window?.attributes?.also {
            it.screenBrightness = tBrightness
        }
        // The attributes must be assigned back to the window for the new brightness to take
        // effect.
        activity?.window?.attributes = attributes
    }

    public override fun onStart() {
        super.onStart()
        viewModel.generateQrCode()
    }

    public override fun onResume() {
        super.onResume()
        setScreenBrightness(1f)
        // Polling for the scan status runs only while the fragment is resumed.
        viewModel.setQrCodePolling(true)
    }

    public override fun onPause() {
        super.onPause()
        setScreenBrightness(-1f)
        viewModel.setQrCodePolling(false)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Resetting here means a recreated view starts with no old code or login result.
        viewModel.resetState()
        progressAnimator?.cancel()
        progressAnimator = null
    }

    override fun getLayoutId(): Int {
        return 0
    }
}
