/*
 * Runs an NFC card registration screen. A tag event reaches the card reader only after a creation
 * token has been fetched. The reader's callback then reports success, an unsupported card, a lost
 * tag or an already-provisioned card, and each outcome plays a sound, shows a toast or opens a
 * dialog. A successful read registers the card with the backend, puts it at the front of the
 * state's card list and then fetches its details to fill in the current user. Aliases and user
 * assignments are edited locally, and syncCardUsers later uploads them in one zipped batch.
 * cardToken and confirmed are shared by the token fetch, the reader callback and the "another
 * card" dialog.
 */
package com.privovio.identification.ui.read

import account.CardIconResolver
import account.ToastHelper
import account.AvatarDrawables
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.util.ArrayMap
import android.view.View
import api.ApiWrapper
import app.data.api.AccessRepository
import app.preference.AppPreferences
import app.preference.LocationPreferences
import app.res.DrawableRes
import app.ui.util.None
import app.ui.util.Option
import app.ui.util.Some
import app.ui.util.applyJsonResult
import app.ui.util.replaceWhere
import viewmodel.BaseViewModel
import com.alvavia.da.nfcv2.KmsServiceUtils
import com.alvavia.da.nfcv2.RegisterCardCallback
import com.alvavia.da.nfcv2.RegisterCardInfo
import com.alvavia.da.nfcv2.UACardReader
import com.privovio.data.models.nfc.AssignNfcCardArgs
import com.privovio.data.models.nfc.NfcAddBean
import com.privovio.data.models.nfc.NfcAddBeanParam
import com.privovio.data.models.nfc.NfcAddUser
import com.privovio.data.models.nfc.NfcCardInfoBean
import com.privovio.data.models.nfc.NfcInfoUpdateParam
import com.privovio.data.models.nfc.NfcManageBean
import com.privovio.library.inject.mvrx.DaggerMvRxViewModelFactory
import network.ComponentHolder
import network.IdentificationComponent
import event.NfcReadEvent
import java.io.IOException
import java.text.MessageFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.LoggerFactory
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.afollestad.materialdialogs.MaterialDialog
import res.R
import timber.log.Timber
import retry.RetryWithDelay
import com.airbnb.mvrx.Loading

/**
 * Created through the companion factory. The init block registers this instance with EventBus, and
 * only onCleared unregisters it.
 */
class TalkReadCardViewModel @Throws(IOException::class) constructor(
    private val initState: TalkReadCardViewState,
    val context: Context,
    val appToast: ToastHelper,
    val appPreference: AppPreferences,
    val identificationRepository: AccessRepository,
    val locationPreference: LocationPreferences,
) : BaseViewModel<TalkReadCardViewState>(initState) {
    private val logger = LoggerFactory.getInstance().getLogger("ui", "TalkReadCardViewModel")
    /**
     * Uses the main dispatcher, and runs at once when already on the main thread.
     * refreshAssignCard launches here, while resetReadCardState switches its own work to IO.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * Holds the creation token from getNfcCreateToken, which the reader receives through
     * getRegisterCardInfo. When it is null, onNfcReadEvent fetches a new token instead of reading
     * the tag. It is cleared after each reader success and when the dialog is cancelled.
     */
    var cardToken: String? = null
    /**
     * Becomes true only when the "another card" dialog is confirmed. It is sent in
     * RegisterCardInfo and reset to false on success or cancel.
     */
    var confirmed = false

    /**
     * Used only to build the "another card" dialog and is supplied through setActivity. It must be
     * non-null whenever the reader reports an already-provisioned card.
     */
    @SuppressLint("StaticFieldLeak")
    private var activity: Activity? = null
    /**
     * Holds the pending job that sets readCardSuccess back to false. A new success cancels the old
     * job, so the flag stays true for a full second after the latest success.
     */
    private var resetJob: Job? = null
    /**
     * Defaults to true until loadWorkSpaceSettings reads the site setting. The reader reads it at
     * call time through isSupportThirdPartyCard.
     */
    var thirdPartyCardSupported = true

    private val cardReader: UACardReader by lazy {
        UACardReader.getInstance()
    }

    /**
     * Prepared asynchronously when the view model is built, and does not loop, so each start plays
     * once. Any failure in a later start, pause or seek is caught and logged by the play and stop
     * helpers.
     */
    private val successPlayer = MediaPlayer().apply {
        isLooping = false
        setAudioAttributes(Notification.AUDIO_ATTRIBUTES_DEFAULT)
        setDataSource(
            context,
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.nfc_register_success)
        )
        prepareAsync()
    }

    /**
     * Set up the same way as successPlayer, but for the failure sound.
     */
    private val failPlayer = MediaPlayer().apply {
        isLooping = false
        setAudioAttributes(Notification.AUDIO_ATTRIBUTES_DEFAULT)
        setDataSource(
            context,
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.nfc_register_not_success)
        )
        prepareAsync()
    }

    /**
     * Lazy, so the string resource is read only at the first successful sync. It is formatted with
     * the number of cards in state.
     */
    private val successMessageFormat by lazy {
        MessageFormat(context.getString(R.string.uum_add_card_success))
    }

    /**
     * All fetches here run concurrently. The callback is installed after the first token request
     * has started, and a tag event that arrives before the token is stored only triggers another
     * fetch.
     */
    init {
        logStateChanges()
        EventBus.getDefault().register(this)
        loadWorkSpaceSettings()
        observeNfcCards()
        setupCardReaderCallback()
    }

    private fun setupCardReaderCallback() {
        cardReader.setCardRegisterCallback(object : RegisterCardCallback {
            override fun doUploadCardLogs(
                nfcId: String?, cardId: String?,
                tagType: String?, info: String?, logs: MutableList<ByteArray>?,
            ) {
                logger.debug("doUploadCardLogs")
            }

            // Only the token and the confirmed flag change between calls. The other three fields
            // are always empty strings.
            override fun getRegisterCardInfo(): RegisterCardInfo {
                logger.debug("getRegisterCardInfo")
                return RegisterCardInfo(cardToken, "", "", "", confirmed)
            }

            // Returns a fixed constant string that the reader receives as its public key.
            override fun getVidPublicKey(): String {
                logger.info("getVidPublicKey")
                return "2d2d2d2d2d424547494e205055424c4943204b45592d2d2d2d2d0a4d466b77457759484b6f5a497a6a3043415159494b6f5a497a6a304441516344516741452f4a5371335234366d554b586d627a784954346f324e556b2b436f720a54416c774e4e704a61434859464f317575354956697670543557454a43436d624f763133634235737a3164373641515754585570714d5a4e6a413d3d0a2d2d2d2d2d454e44205055424c4943204b45592d2d2d2d2d0a"
            }

            override fun hasHotelLock(): Boolean {
                logger.info("hasHotelLock")
                return false
            }

            // Reads the field on each call, so the value becomes the site setting once
            // loadWorkSpaceSettings completes.
            override fun isSupportThirdPartyCard() = thirdPartyCardSupported

            // An already-provisioned card plays the failure sound and asks whether to add another
            // card. The answer is recorded in confirmed or cardToken.
            override fun onCardIsProvisioned(uuid: String?, nfcId: String?) {
                logger.debug("onCardIsProvisioned $uuid $nfcId")
                playFailAudio()
                showAnotherCardDialog()
            }

            override fun onCardNotSupported(uuid: String?) {
                logger.debug("onCardNotSupported $uuid")
                playFailAudio()
                appToast.showToast(
                    context.getString(R.string.uum_card_not_support_tip),
                    DrawableRes.icon_toast_warn
                )
            }

            override fun onError(e: java.lang.Exception?) {
                playFailAudio()
                logger.debug("onError ${e?.printStackTrace()}")
            }

            override fun onSuccess(
                uniqueId: String?, nfcId: String?,
                cardId: String?, sysId: String?, isThirdParty: Boolean,
            ) {
                // The token is single-use, so it is cleared first. If cardId is null, the method
                // returns here with no sound and no token refetch, and the next tag event fetches
                // one instead.
                cardToken = null
                confirmed = false
                if (cardId == null) {
                    return
                }
                playSuccessAudio()
                // Fetches the token for the next card while this card is being registered.
                observeNfcCards()
                logger.debug("onSuccess $uniqueId  $nfcId  $cardId $sysId $isThirdParty}")
                registerCard(cardId, nfcId, sysId, isThirdParty)
            }

            override fun onTagLost(uuid: String?) {
                logger.debug("onTagLost $uuid")

                playFailAudio()
                appToast.showToast(
                    context.getString(R.string.uum_card_hold_tip),
                    DrawableRes.icon_toast_warn
                )
            }

        })
    }

    /**
     * execute { copy() } leaves the state as it is. The result matters only through the side
     * effect in doOnNext.
     */
    private fun loadWorkSpaceSettings() {
        withState {
            ApiWrapper.wrap(
                identificationRepository.getSiteAdvanceInfo()
                    .doOnNext {
                        // A null or false setting both count as third-party cards not allowed.
                        thirdPartyCardSupported = it.allowThirdPartyCard == true
                        logger.info("isSupportThirdPartyCard ${thirdPartyCardSupported}")
                    }
                    .doOnError {
                        logger.debug("getWorkSpaceSettings error ${it.printStackTrace()}")
                    }
            ).execute { copy() }
        }
    }

    /**
     * Fetches a new card-creation token into cardToken; a null token or null data leaves cardToken
     * null. On the first fetch that carries an app key, it also writes that key through
     * KmsServiceUtils.
     */
    private fun observeNfcCards() {
        withState { state ->
            ApiWrapper.wrap(
                identificationRepository.getNfcCreateToken()
                    .doOnNext {
                        val data = it.data
                        Timber.d("fetchNfcCreateToken success")
                        cardToken = data?.token
                        // state is the snapshot taken by withState. The flag is set before the key
                        // is written, so later fetches skip writing it again.
                        if (!state.writeNfcKey2KmsService) {
                            data?.nfcAppKey?.let { key ->
                                setState {
                                    copy(writeNfcKey2KmsService = true)
                                }
                                val res = KmsServiceUtils.writeKeyForKeyNoSeedNo(2, 0, key)
                                logger.info("writeKeyForKeyNoSeedNo success ${res.result}")
                            }
                        }
                    }
                    .doOnError {
                        // The error toast appears only when all features are enabled; otherwise
                        // the error is only logged.
                        if (appPreference.isAllFeatureEnabled)
                            appToast.showTextMessage("fetchNfcCreateToken error " + it.message)
                        logger.debug("fetchNfcCreateToken error ${it.message}")
                    }
            ).execute { copy() }
        }
    }

    /**
     * Fetches the server record of a card that was just registered and keeps the local nfcId and
     * note. It copies the current user into the cur* fields and replaces the list entry that has
     * the same id. A null uniqueId does nothing, and failed requests go through RetryWithDelay(3,
     * 1000) before the error toast.
     */
    private fun addCard(uniqueId: String?, note: String?, nfcId: String?) {
        withState {
            if (uniqueId == null) return@withState
            ApiWrapper.wrap(
                identificationRepository.getNfcCard(uniqueId)
                    .doOnNext { result ->
                        result.data?.let { data ->
                            val nfcCard = data.copy(
                                nfcId = nfcId,
                                note = note,
                            )
                            val curCardUserName = AvatarDrawables.displayName(
                                data.currentUser?.firstName,
                                data.currentUser?.lastName,
                                data.currentUser?.name
                            )
                            // The cur* fields start equal to currentUser, so syncCardUsers sees no
                            // reassignment until refreshAssignCard changes them.
                            nfcCard.curCardUserId = data.currentUser?.userId
                            nfcCard.userAvatar = data.currentUser?.avatar
                            nfcCard.curCardUserName = curCardUserName
                            // Replaces every "user" substring, so "user" becomes "worker", the
                            // same value refreshAssignCard uses for non-visitors.
                            nfcCard.curCardUserType = data.currentUser?.userType?.replace("user", "worker")
                            // Flipping update makes the new state differ even when the list
                            // compares equal.
                            setState {
                                copy(
                                    nfcCards = nfcCards.replaceWhere(nfcCard) { card ->
                                        nfcCard.id == card.id
                                    },
                                    update = !update
                                )
                            }
                        }
                    }.retryWhen(RetryWithDelay(3, 1000))
                    .doOnError {
                        if (appPreference.isAllFeatureEnabled)
                            appToast.showTextMessage("fetchNfcCardInfo error")
                    }
            ).execute { copy() }
        }
    }

    @Synchronized
    private fun registerCard(cardId: String?, nfcId: String?, sysId: String?, isThirdParty: Boolean) {
        // Returns early while an earlier registration is still loading.
        withState { state ->
            if (state.registerRequest is Loading) return@withState
            // Notes serve as card identity. A new card's note is its nfcId normalized by
            // CardIconResolver, so a card already in the list is ignored.
            val cardAlias = state.nfcCards.map { nfc ->
                nfc.note
            }
            val originalAlias = CardIconResolver.normalizeToken(nfcId)
            if (cardAlias.contains(originalAlias)) {
                logger.info("registerNfcCard2BE ignore")
                return@withState
            }

            // Only third-party cards also send cardId and sysId.
            val request: NfcManageBean = if (isThirdParty)
                NfcManageBean(
                    nfcId,
                    originalAlias,
                    locationPreference.checkedBuildingId,
                    cardId,
                    sysId
                )
            else
                NfcManageBean(
                    nfcId,
                    originalAlias,
                    locationPreference.checkedBuildingId
                )

            ApiWrapper.wrap(
                identificationRepository.manageNfc(request)
                    .applyJsonResult()
                    .map { result ->
                        logger.info("registerNfcCard2BE success ${cardId} sysId=$sysId")
                        val data = result.data
                        if (data != null) {
                            // Chooses 2 when sysId is "ec3a", whatever isThirdParty is, then 1 for
                            // third-party cards and 0 otherwise. For example, sysId "ab" with
                            // isThirdParty true gives 1.
                            val cardType =
                                if (sysId == "ec3a") 2 else if (isThirdParty) 1 else 0
                            val nfcCard = NfcCardInfoBean(
                                id = data.uniqueId,
                                note = data.note,
                                nfcId = nfcId,
                                type = cardType
                            )
                            // Checks again, against the note the server returned, using the state
                            // snapshot from before the request.
                            val nfcCardNotes =
                                state.nfcCards.map { nfc -> nfc.note }
                            if (!nfcCardNotes.contains(nfcCard.note)) {
                                setState {
                                    copy(
                                        nfcCards = listOf(nfcCard) + nfcCards,
                                        update = !update
                                    )
                                }
                                // Details are fetched only for a card that was actually inserted.
                                addCard(data.uniqueId, data.note, nfcId)
                            }
                        }
                        // Runs even when data is null, so readCardSuccess is true for about one
                        // second after any successful response.
                        resetReadCardState()
                        setState { copy(readCardSuccess = true) }
                    }
                    .doOnError { appToast.showErrorToast(it) }
            ).execute { copy(registerRequest = it) }
        }
    }

    private fun resetReadCardState() {
        resetJob?.cancel()
        // setState is called from an IO coroutine, after a fixed delay of 1000 ms.
        resetJob = scope.launch(Dispatchers.IO) {
            delay(1000)
            setState { copy(readCardSuccess = false) }
        }
    }

    /**
     * Gets the view model from the IdentificationComponent held by ComponentHolder.
     */
    companion object : DaggerMvRxViewModelFactory<TalkReadCardViewModel, TalkReadCardViewState>(
        TalkReadCardViewModel::class.java,
        {
            (ComponentHolder.getComponent(it) as IdentificationComponent).viewModelFactories()
        })

    // 是否再次添加其他卡的dialog
    private fun showAnotherCardDialog() {
        // activity!! throws if setActivity was never called or was last given null. The dialog
        // cannot be cancelled, so it closes only through one of its two buttons.
        val dialog = MaterialDialog.Builder(activity!!)
            .customView(
                R.layout.identification_dialog_register_another_layout,
                true
            ).show()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.customView!!.findViewById<View>(R.id.tvAction).setOnClickListener {
            onAnotherCardConfirmClick(
                dialog,
                it
            )
        }
        dialog.customView!!.findViewById<View>(R.id.tvCancel).setOnClickListener {
            onAnotherCardCancelClick(
                dialog,
                it
            )
        }
    }

    /**
     * Keeps the current token and sends confirmed=true in the next RegisterCardInfo, so the next
     * tap retries with confirmation.
     */
    private fun onAnotherCardConfirmClick(dialog: MaterialDialog, view: View) {
        confirmed = true
        dialog.dismiss()
    }

    /**
     * Drops the token and the flag, then fetches a new token for the next tap.
     */
    private fun onAnotherCardCancelClick(dialog: MaterialDialog, view: View) {
        cardToken = null
        confirmed = false
        observeNfcCards()
        dialog.dismiss()
    }

    /**
     * Pausing and seeking to 0 rewinds the player, so the next start plays from the beginning.
     */
    fun stopFailAudio() {
        runCatching {
            if (failPlayer.isPlaying) {
                failPlayer.pause()
                failPlayer.seekTo(0)
            }
        }.onFailure {
            logger.error(it, "stop error")
        }
    }

    fun stopSuccessAudio() {
        runCatching {
            if (successPlayer.isPlaying) {
                successPlayer.pause()
                successPlayer.seekTo(0)
            }
        }.onFailure {
            logger.error(it, "stop error")
        }
    }

    /**
     * Stops both players before releasing them, cancels the pending reset and ends the EventBus
     * registration made in init.
     */
    override fun onCleared() {
        super.onCleared()
        stopFailAudio()
        stopSuccessAudio()
        failPlayer.release()
        successPlayer.release()
        resetJob?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Removes entries equal to the given bean, by the bean's equals, without flipping update.
     */
    fun updateCardInfo(nfcCardInfoBean: NfcCardInfoBean) {
        withState {
            setState {
                copy(
                    nfcCards = nfcCards - nfcCardInfoBean
                )
            }
        }
    }

    /**
     * Sets curCardAlias on the bean that was passed in, then swaps it in for the entry with the
     * same note. syncCardUsers later uploads any alias that differs from the note.
     */
    fun updateCardAlias(nfcCardInfoBean: NfcCardInfoBean, alias: String?) {
        setState {
            nfcCardInfoBean.curCardAlias = alias
            copy(
                nfcCards = nfcCards.replaceWhere(nfcCardInfoBean) { nfcCard ->
                    nfcCardInfoBean.note == nfcCard.note
                },
                update = !update
            )
        }
    }

    /**
     * Passing null drops the held reference.
     */
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    @Subscribe
    fun onNfcReadEvent(event: NfcReadEvent) {
        Timber.d("onNfcReadEvent")
        // Without a token, the tag is discarded and a token is fetched, so the user has to tap the
        // card again.
        if (cardToken == null) {
            if (appPreference.isAllFeatureEnabled)
                appToast.showTextMessage("uaCardCreateToken is empty")
            logger.debug("uaCardCreateToken is empty")
            observeNfcCards()
            return
        }
        // A null tag is ignored.
        event.tag?.run {
            cardReader.handleRegisterNfc(this)
        }
    }

    fun syncCardUsers() {
        withState { state ->
            if (state.confirmRequest is Loading) return@withState
            // user custom card alias not match card alias upload to be
            val updatePairs = state.nfcCards.filter {
                it.note != it.curCardAlias
                        && it.curCardAlias != null
            }
            val addNfcUsers = state.nfcCards.filter {
                it.currentUser?.userId != it.curCardUserId
            }
            val addNfcIds = addNfcUsers.map { it.id }
            val originCards = state.originCards
            // Some means there is nothing to rename, so a single Unit is emitted. None runs one
            // update request per edited card.
            val editCardsOption: Option<Observable<out Any>> =
                if (updatePairs.isEmpty()) Some(Observable.just(Unit)) else None
            val editCards: Observable<out Any> = when (editCardsOption) {
                is None -> {
                    val size = updatePairs.size
                    Observable.fromIterable(updatePairs)
                        .flatMap {
                            // An empty alias falls back to the normalized nfcId, and then to "".
                            // buffer(size) gathers all responses into one list, so the zip below
                            // receives one item once every update is done.
                            val note = it.curCardAlias.takeIf { string ->
                                !string.isNullOrEmpty()
                            } ?: CardIconResolver.normalizeToken(it.nfcId) ?: ""
                            identificationRepository.updateNfcInfo(
                                it.id ?: "",
                                NfcInfoUpdateParam(note)
                            ).applyJsonResult()
                        }.buffer(size)
                }

                is Some -> editCardsOption.value
            }
            // For each new assignee, the cards they already hold in originCards are added too,
            // except cards being reassigned now. For example, if user U gets card A and
            // originCards[U] lists A and B, only B is appended, because A is already in requests.
            val userIds = addNfcUsers.map { it.curCardUserId }.toSet()
            val requests = addNfcUsers.map {
                NfcAddBean(
                    it.id ?: "",
                    locationPreference.checkedBuildingId,
                    NfcAddUser(
                        it.curCardUserId ?: "",
                        it.curCardUserType ?: ""
                    )
                )
            }.toMutableList()
            userIds.forEach {
                val otherCards = originCards[it]
                otherCards?.forEach { card ->
                    if (!addNfcIds.contains(card.nfc_id))
                        requests.add(card)
                }
            }
            // Emits "" when there is nothing to add, so the zip still gets an item from this side.
            val addCards: Observable<out Any> = if (requests.isEmpty()) {
                Observable.just("")
            } else {
                identificationRepository.addNfcCard(body = NfcAddBeanParam(requests))
                    .applyJsonResult()
            }
            // The zip needs one item from each side. The success toast counts every card in state,
            // not only the cards that changed.
            ApiWrapper.wrap(
                Observable.zip(editCards, addCards) { _: Any, _: Any ->
                    { "" }
                }.doOnComplete {
                    val cardSize = state.nfcCards.size
                    appToast.showSuccessToast(successMessageFormat.format(arrayOf(cardSize)))
                }.doOnError {
                    appToast.showErrorToast(it)
                }
            ).execute {
                copy(confirmRequest = it)
            }
        }
    }

    /**
     * Stops both players first, so only one sound plays at a time. runBlocking only runs these
     * non-suspending calls on the calling thread.
     */
    fun playFailAudio() {
        runBlocking {
            stopFailAudio()
            stopSuccessAudio()
        }
        runCatching {
            if (!failPlayer.isPlaying) failPlayer.start()
        }.onFailure {
            logger.error(it, "play error")
        }
    }

    /**
     * Mirrors playFailAudio, using the success player.
     */
    fun playSuccessAudio() {
        runBlocking {
            stopFailAudio()
            stopSuccessAudio()
        }
        runCatching {
            if (!successPlayer.isPlaying) successPlayer.start()
        }.onFailure {
            logger.error(it, "play error")
        }
    }

    fun refreshAssignCard(args: AssignNfcCardArgs) {
        withState { state ->
            scope.launch {
                // This runs on the main thread against the snapshot, and currentCard is changed
                // in place before replaceWhere swaps it in by note.
                val currentCard = state.nfcCards.firstOrNull { card ->
                    card.note == args.note
                }
                currentCard?.run {
                    userAvatar = args.assignAvatar
                    curCardUserId = args.assignId
                    curCardUserName = args.assignName
                    // Visitor assignees get "visitor", and everyone else gets "worker".
                    val userTypeOption: Option<String> =
                        if (args.isVisitorType) Some("visitor") else None
                    curCardUserType = when (userTypeOption) {
                        is None -> "worker"
                        is Some -> userTypeOption.value
                    }
                    // Rebuilds the originCards map, replacing the assignee's entry with
                    // args.originCards, or appending that entry when the assignee is new.
                    val originCards = ArrayMap<String, List<NfcAddBean>>()
                    var newContainsUid = false
                    state.originCards.forEach { map ->
                        if (map.key == args.assignId) {
                            newContainsUid = true
                            originCards[args.assignId] = args.originCards
                        } else {
                            originCards[map.key] = map.value
                        }
                    }
                    // Adds the assignee's cards when the assignee was not yet a key in the map.
                    if (!newContainsUid)
                        originCards[args.assignId] = args.originCards

                    setState {
                        copy(
                            nfcCards = nfcCards.replaceWhere(currentCard) { card ->
                                currentCard.note == card.note
                            },
                            originCards = originCards,
                            update = !update
                        )
                    }
                }
            }
        }
    }
}
