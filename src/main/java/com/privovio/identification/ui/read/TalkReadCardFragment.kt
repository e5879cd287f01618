/*
 * Shows the NFC card list from the activity-wide view model and registers the host activity to
 * receive NFC tags while it is in front. Each state snapshot goes to the Epoxy controller. The
 * controller's card callbacks either update a card's info or alias in the view model, or open the
 * assign screen with request code 1, whose result refreshes the assignment. Tag handling is set up
 * in onResume through foreground dispatch and reader mode, and removed in onPause. When
 * confirmRequest succeeds the host activity closes; on failure only the loading dialog goes away.
 */
package com.privovio.identification.ui.read

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.ViewBindingFragment
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.alvavia.da.nfcv2.UACardManager
import com.privovio.data.models.nfc.AssignNfcCardArgs
import com.privovio.data.models.nfc.NfcCardInfoBean
import databinding.FragmentTalkReadCardBinding
import injection.IdentificationInjector
import javax.inject.Inject
import logging.LoggerFactory
import reader.CardReaderCallback
import router.ActivityRouter

class TalkReadCardFragment : ViewBindingFragment<FragmentTalkReadCardBinding>() {

    private val logger = LoggerFactory.getInstance().getLogger("ui", "TalkReadCardFragment")

    /**
     * Scoped to the host activity, so other fragments of the same activity share this state.
     */
    private val viewModel: TalkReadCardViewModel by activityViewModel()

    /**
     * Built once on first use, so every resume hands reader mode the same callback instance.
     */
    private val readerCallback: CardReaderCallback by lazy { CardReaderCallback() }
    private val cardManager: UACardManager by lazy { UACardManager.getInstance() }
    val nfcAdapter: NfcAdapter by lazy { NfcAdapter.getDefaultAdapter(requireContext()) }

    /**
     * Set only by injection in onInitialize; bindView and onBindingCreated read it, so injection
     * must have run before them.
     */
    lateinit var controller: TalkReadCardController
        @Inject set

    override fun bindView(binding: FragmentTalkReadCardBinding) {
        // Takes one state snapshot; the controller receives the whole snapshot and rebuilds all
        // its models from it.
        withState(viewModel) { state ->
            controller.state = state
            controller.requestModelBuild()
            if (state.confirmRequest is Loading) hostActivity.showLoading()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentTalkReadCardBinding {
        return FragmentTalkReadCardBinding.inflate(inflater, container, false)
    }

    override fun onInitialize() {
        IdentificationInjector.inject(this)
    }

    override fun onBindingCreated(binding: FragmentTalkReadCardBinding, bundle: Bundle?) {
        binding.recyclerView.apply {
            layoutManager = StickyHeaderLinearLayoutManager(context)
            adapter = controller.adapter
        }

        cardManager.initializeLibrary(hostActivity, "YOUR_UA_CARD_LIBRARY_KEY", "")
        cardManager.setLogCallback(CardLogCallback())

        bindControllerCallback()
        observeConfirmRequest()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when {
            // Request code 1 matches the one set in onCardDeleted; a missing intent or extra is
            // silently ignored.
            resultCode == Activity.RESULT_OK && requestCode == 1 -> {
                intent?.getParcelableExtra<AssignNfcCardArgs>("EXTRA_DATA")?.run {
                    viewModel.refreshAssignCard(this)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch may only be active while the activity is resumed, so both
        // registrations are removed here and made again in onResume.
        nfcAdapter.disableReaderMode(hostActivity)
        nfcAdapter.disableForegroundDispatch(hostActivity)
    }

    override fun onResume() {
        super.onResume()

        val intentFilter = arrayOf(
            IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED).apply { addCategory(Intent.CATEGORY_DEFAULT) },
            IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED).apply { addCategory(Intent.CATEGORY_DEFAULT) },
        )
        // The wildcard MIME type lets the filter match any data type; if adding it fails, the
        // error is only printed and the filter is used without it.
        try {
            intentFilter[0].addDataType("*/*")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            e.printStackTrace()
        }
        try {
            intentFilter[1].addDataType("*/*")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            e.printStackTrace()
        }
        // FLAG_ACTIVITY_SINGLE_TOP sends tag intents back to the running host activity instead of
        // starting a new instance of it.
        nfcAdapter.enableForegroundDispatch(
            hostActivity,
            PendingIntent.getActivity(
                hostActivity,
                0,
                Intent(hostActivity, hostActivity.javaClass)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_IMMUTABLE
            ),
            intentFilter,
            arrayOf(arrayOf(
                NfcA::class.java.name,
                NfcB::class.java.name
            ))
        )

        // Cleared first so reader mode is registered again with these flags on each resume; tags
        // of types A, B, F and V then go to readerCallback, skipping the platform NDEF check and
        // sounds.
        nfcAdapter.disableReaderMode(hostActivity)
        nfcAdapter.enableReaderMode(
            hostActivity, readerCallback,
            NfcAdapter.FLAG_READER_NFC_A or
                            NfcAdapter.FLAG_READER_NFC_B or
                            NfcAdapter.FLAG_READER_NFC_F or
                            NfcAdapter.FLAG_READER_NFC_V or
                            NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK or
                            NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS,
            null
        )
    }


    private fun bindControllerCallback() {
        controller.apply {
            callback = object : TalkReadCardController.CardActionCallback {
                override fun onCardClicked(nfcCardInfoBean: NfcCardInfoBean) {
                    viewModel.updateCardInfo(nfcCardInfoBean)
                }

                override fun onCardTextChanged(nfcCardInfoBean: NfcCardInfoBean, newText: String?) {
                    viewModel.updateCardAlias(nfcCardInfoBean, newText)
                }

                override fun onCardDeleted(nfcCardInfoBean: NfcCardInfoBean) {
                    // A missing note or user id becomes an empty string; request code 1 brings the
                    // assign result back through onActivityResult.
                    ActivityRouter.build("/talk/assign")
                        .withParcelable("mavericks:arg", AssignNfcCardArgs(
                            nfcCardInfoBean.note ?: "",
                            nfcCardInfoBean.curCardUserId ?: "",
                            isVisitorType = nfcCardInfoBean.isVisitorType(),
                        ))
                        .requestCode(1)
                        .navigate(this@TalkReadCardFragment)
                }

            }
        }
    }

    private fun observeConfirmRequest() {
        // With uniqueOnly, each distinct confirmRequest value triggers the handlers once; success
        // closes the host activity, while failure keeps it open and only dismisses the dialog.
        viewModel.asyncSubscribe(TalkReadCardViewState::confirmRequest, uniqueOnly(), onFail = {
            hostActivity.dismissLoadingDialog()
        }) {
            hostActivity.dismissLoadingDialog()
            hostActivity.finish()
        }
    }

}
