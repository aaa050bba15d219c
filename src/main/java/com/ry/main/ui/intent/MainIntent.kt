/*
 * Events the main view model emits to its view: data classes carry server payloads and objects are
 * bare signals.
 */
package com.ry.main.ui.intent

import com.obreren.common.base.BusinessIntent
import com.obreren.common.data.entity.ActiveRemindRsp
import com.obreren.common.data.entity.MatchUserRsp
import com.obreren.common.data.entity.UserRecallData

sealed class MainIntent : BusinessIntent {
    /**
     * The recall data is nullable, so observers must handle a null payload.
     */
    data class ShowUserRecallActivity(val userRecallData: UserRecallData?) : MainIntent()

    data class ShowMatchUser(val matchUser: List<MatchUserRsp>) : MainIntent()

    data class ShowTopActionRemind(val actionRemind: ActiveRemindRsp) : MainIntent()

    object SignState : MainIntent()

    object HandleTeenageMode : MainIntent()

    object MatchFail : MainIntent()


}
