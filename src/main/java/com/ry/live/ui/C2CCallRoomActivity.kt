/*
 * Shows the call that CallEngine holds and ends it on hang-up. If no room is held, the screen
 * closes at once.
 */
package com.ry.live.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.obreren.mvi.tools.RxClickTools.setOnShakeProofClickListener
import com.ry.live.CallEngine
import com.ry.main.R

/**
 * 通话房间: shows the room's two users and the camera; hanging up ends the call.
 */
class C2CCallRoomActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_room)
        // finish() returns Unit, so return finish() both closes the screen and stops onCreate
        // before any view is filled.
        val room = CallEngine.getInstance().roomInfo ?: return finish()
        findViewById<TextView>(R.id.tvRoom).text = getString(
            R.string.call_room, room.self.nickname, room.other.nickname, room.price,
            getString(if (CallEngine.getInstance().isCameraEnabled) R.string.on else R.string.off)
        )
        // Hang-up clears the engine's room and camera flag before closing, so a later open of this
        // screen finishes at once.
        findViewById<TextView>(R.id.btnHangUp).setOnShakeProofClickListener {
            CallEngine.getInstance().hangUp()
            finish()
        }
    }
}
