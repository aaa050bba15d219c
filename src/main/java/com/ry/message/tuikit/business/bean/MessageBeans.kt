/*
 * Holds the payloads of the custom messages behind the global popups; each outer class only
 * namespaces one data class, which the popups show and the actions read field by field.
 */
package com.ry.message.tuikit.business.bean

import com.obreren.common.data.entity.MatchUserRsp

/*
 * The custom messages that carry global popups, each with the fields its popup shows.
 */

class DailySignMessageBean {
    /**
     * signInDays is formatted into the board's title and each entry of infos becomes one line of
     * its text.
     */
    data class DailySignMessage(val signInDays: Long, val infos: List<String>)
}

class WarningRemindMessageBean {
    data class WarningRemindMessage(val title: String, val desc: String)
}

class RedPacketMessageBean {
    data class RedPacketMessage(val title: String, val content: String)
}

class CallMatchingMessageBean {
    /**
     * These three fields are copied into a MatchUserRsp when the call is answered.
     */
    data class CallMatchingMessage(val userId: Long, val nickname: String, val avatar: String)
}

class RechargeSuccessMessageBean {
    data class RechargeSuccessMessage(val title: String, val content: String)
}

class V2RedPacketMessageBean {
    data class V2RedPacketMessage(val title: String, val content: String)
}

class SpeedMatchingGuideMessageBean {
    data class SpeedMatchingGuideMessage(val title: String, val content: String)
}

class QuickAccostMessageBean {
    /**
     * The users one accost greets: their nicknames are listed and their ids posted.
     */
    data class QuickAccostMessage(val infos: List<MatchUserRsp>)
}

class TaskReceiveRemindMessageBean {
    data class TaskReceiveRemindMessage(val title: String, val content: String)
}

class HeartbeatMatchTaskMessageBean {
    /**
     * taskId is the only field the claim request sends; title and content are what the popup
     * shows.
     */
    data class HeartbeatMatchTaskMessage(val taskId: String, val title: String, val content: String)
}
