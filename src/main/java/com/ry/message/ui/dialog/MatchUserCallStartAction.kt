/*
 * Takes a successful start-call response, closes the popup, starts a video call through CallEngine
 * and opens the call room screen.
 */
package com.ry.message.ui.dialog

import android.app.Activity
import com.obreren.common.arouter.RouterTools
import com.obreren.common.data.MMKVUser
import com.obreren.common.data.entity.BaseResponse
import com.obreren.common.data.entity.StartCallRsp
import com.ry.live.CallEngine
import com.ry.live.base.C2CCallRoomInfo
import com.ry.live.base.LiveUser
import com.ry.live.base.RoomType
import razerdp.basepopup.BasePopupWindow

internal class MatchUserCallStartAction(
    private val popupWindow: BasePopupWindow, private val activity: Activity
) : (BaseResponse<StartCallRsp>) -> Unit {
    override fun invoke(response: BaseResponse<StartCallRsp>) {
        // The popup is dismissed first, before the call starts and the new activity opens.
        popupWindow.dismiss()
        val resp = response.data
        // The current user, read from MMKVUser, is the first LiveUser, and the response's target
        // user is the second. The numeric owner and target ids are converted to strings, and the
        // price, token, free seconds and videoShow flag are copied unchanged.
        CallEngine.getInstance().call(
            C2CCallRoomInfo(
                resp.roomId,
                resp.ownerId.toString(),
                RoomType.VIDEO_CALL,
                LiveUser(MMKVUser.userId, MMKVUser.nickname, MMKVUser.avatar),
                LiveUser(resp.toUserId.toString(), resp.toUserNick, resp.toUserAvatar),
                resp.price,
                resp.token,
                freeVideoSecond = resp.freeVideoSecond,
                videoShow = resp.videoShow
            )
        )

        // The camera is switched on after the call is set up and before the room screen opens.
        CallEngine.getInstance().enableCamera(true)

        RouterTools.Message.startC2CCallRoomActivity(activity)
    }
}
