/*
 * Drives the main screen. Each method sends a main-service request and, on success, writes the
 * results to the MMKV stores, the statistics or the flow bus, then emits a MainIntent through
 * _intent for the view. enterApp starts the launch request and the gold balance request, then
 * calls userBasic. signIn keeps its counters both in memory and in storage.
 */
package com.ry.main.ui.vm

import com.obreren.common.AppStatisticalEvent
import com.obreren.common.base.MviViewModel
import com.obreren.common.data.HttpCode
import com.obreren.common.data.MMKVDevice
import com.obreren.common.data.MMKVUser
import com.obreren.common.data.event.FlowBusTag
import com.obreren.common.data.event.SharedFlowBus
import com.obreren.common.http.toRequestBody
import com.ry.main.api.EnterAppPost
import com.ry.main.api.getMainService
import com.ry.main.ui.intent.MainIntent
import java.net.URLEncoder

class MainViewModel : MviViewModel<MainIntent>() {

    /**
     * Set to true only after a successful sign-in through this instance and never reset here.
     */
    var hasSignIn = false

    /**
     * Starts at 0 and signIn only increments it, so unless it is set from outside first, a
     * successful sign-in stores 1.
     */
    var sinInDays = 0L



    fun enterApp() {
        // Uses the device city, or the user city when that is empty, and URL-encodes it; for
        // example "New York" is sent as "New+York".
        val encodeCity =
            URLEncoder.encode(
                MMKVDevice.city.ifEmpty { MMKVUser.city },
                "UTF-8"
            )
        getMainService().enterApp(
            encodeCity,EnterAppPost(AppStatisticalEvent.instance.todayLaunch, AppStatisticalEvent.instance.todayLoginLauncher).toRequestBody()
        ).httpCoroutine(
            action = {

                emitCoroutine(_intent, MainIntent.ShowUserRecallActivity(it.data.userRecallData))
                MMKVDevice.appConfigV2 = MMKVDevice.appConfigV2.apply {
                    // appConfigV2 is read, changed in place by these setters and then assigned
                    // back, so the change goes through the property's setter.
                    setHiddenConfig(it.data.hd)
                    setQuickReplyList(it.data.quickReplyVOList)
                    setWithdrawal(it.data.withdrawal)
                    setFateMatchUser(it.data.fateMatchUser)
                }

                MMKVUser.teenageMode = it.data.isOpenYouthMode
                emitCoroutine(_intent, MainIntent.HandleTeenageMode)

            },
        )

        // Caches the gold balance in MMKVUser and reports it to statistics; the other three gold
        // values are read back from MMKVUser, not from this response.
        getMainService().goldBalance().httpCoroutine(
            action = {
                val goldBalance = it.data
                MMKVUser.userTotalGold = goldBalance.totalGold
                MMKVUser.userSendGold = goldBalance.giveAmount
                MMKVUser.userBagGold = goldBalance.bagAmount
                //统计事件上报
                AppStatisticalEvent.instance.setTotalGoldBalance(goldBalance.totalGold)
                AppStatisticalEvent.instance.setBagGoldBalance(goldBalance.bagAmount)
                AppStatisticalEvent.instance.setObrerenGold(MMKVUser.userObrerenGold)
                AppStatisticalEvent.instance.setBarbieGold(MMKVUser.userBarbieGold)
                AppStatisticalEvent.instance.setLetParkGold(MMKVUser.userLetParkGold)
            },
        )

        userBasic()
    }


    /**
     * 绑定邀请人
     */
    fun bindInvite(inviteCode: String) {
        // The request body is a map with the single key "inviteCode".
        val model = HashMap<String, String>()
        model["inviteCode"] = inviteCode
        getMainService().bindInvite(model.toRequestBody()).httpCoroutine(
            action = {

            },
        )
    }

    /**
     * 签到
     */
    fun signIn() {
        getMainService().signIn().httpCoroutine(
            fail = {
            },
            success = { isSuccess, _ ->
                if (isSuccess) {
                    // Only a successful result changes state: sinInDays 4 becomes 5 and is saved
                    // along with the current time, firstLogin is cleared, and SignState is
                    // emitted.
                    hasSignIn = true
                    sinInDays++
                    MMKVUser.firstLogin = false
                    MMKVUser.sinInDays = sinInDays
                    MMKVUser.signTime = System.currentTimeMillis()
                    emitCoroutine(_intent, MainIntent.SignState)
                }
            },
        )
    }

    fun userBasic() {
        getMainService().userBasic().httpCoroutine2(
            success = UserBasicCallback(),
        )
    }


    fun userMatchList() {
        getMainService().matchUserList().httpCoroutine2(
            fail = {
                if (it.code == HttpCode.VIDEO_CARD_OVER.code) {
                    emitCoroutine(_intent, MainIntent.MatchFail)
                }
            },
            success = {
                emitCoroutine(_intent, MainIntent.ShowMatchUser(it.data))
            },
        )
    }

    fun activityRemind() {
        // Posts the activity and task remind flags to the flow bus, keyed by a default
        // ActivityRemindChanged, then emits the full response as ShowTopActionRemind.
        getMainService().activityRemind().httpCoroutine2(
            false,
            success = {
                SharedFlowBus.post(
                    FlowBusTag.ActivityRemindChanged(),
                    FlowBusTag.ActivityRemindChanged(
                        it.data.activityRemind,
                        it.data.taskRemind,
                    ),
                )

                emitCoroutine(_intent, MainIntent.ShowTopActionRemind(it.data))
            },
        )
    }


    fun clientReport(floatWindow: Boolean, notification: Boolean, riskLabel: String?) {
        val map = hashMapOf<String, Any?>(
            "floatWindow" to floatWindow,
            "notification" to notification,
        )
        // riskLabel is sent only when it is non-null and non-empty; otherwise the key is left out
        // of the body.
        if (!riskLabel.isNullOrEmpty()) {
            map["riskLabel"] = riskLabel
        }
        getMainService().clientReport(map.toRequestBody()).httpCoroutine2(
            false,
        )
    }
}
