/*
 * Main screen that collects its view model's two flows, then asks for enter-app, activity remind,
 * the match list and a client report. Business intents become global popups, lines in a text view
 * or a toast. Base intents drive one shared loading popup through the loading count. The
 * collectors start before the requests because the flows replay nothing, and an emission with no
 * subscriber is lost.
 */
package com.ry.main.ui

import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.obreren.common.data.MMKVUser
import com.obreren.common.data.entity.MatchUserList
import com.obreren.mvi.global.dialog.GlobalDialogManager
import com.obreren.mvi.global.dialog.GlobalDialogType
import com.obreren.mvi.base.BaseIntent
import com.ry.main.R
import com.ry.main.ui.intent.MainIntent
import com.ry.main.ui.vm.MainViewModel
import kotlinx.coroutines.launch
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig

/**
 * 首页: runs the start-up requests and shows what they bring.
 */
class MainActivity : AppCompatActivity() {
    private val viewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    private val tvMessages by lazy { findViewById<TextView>(R.id.tvMessages) }
    /**
     * One loading popup while any request that asked for it runs; a show that lands after the
     * last one ended closes at once.
     */
    private var loading = 0
    /**
     * Built on first use; the show listener closes it if every request ended before the window
     * came up.
     */
    private val loadingDialog by lazy {
        QuickPopupBuilder.with(this)
            .contentView(com.obreren.common.R.layout.dialog_loading)
            .config(QuickPopupConfig().gravity(Gravity.CENTER).outSideDismiss(false).outSideTouchable(false).backgroundColor(0))
            .build()
            .apply { setOnPopupWindowShowListener { if (loading == 0) dismiss() } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Business intents reach handle on the main thread for as long as the activity's scope
        // lives.
        lifecycleScope.launch { viewModel._intent.collect { handle(it) } }
        lifecycleScope.launch {
            viewModel._baseIntent.collect {
                if (it is BaseIntent.ShowLoadingDialog) {
                    // The latest show's message replaces the text, even while the popup is already
                    // up.
                    loadingDialog.findViewById<TextView>(com.obreren.common.R.id.tvMessage).text = it.message
                    // Only the first show opens the popup. For example, two shows bring loading to
                    // 2, the first dismiss leaves 1 with the popup still open, and the second
                    // brings it to 0 and closes it.
                    if (loading++ == 0) loadingDialog.showPopupWindow()
                } else if (loading > 0 && --loading == 0) {
                    // The loading > 0 check keeps a dismiss with nothing counted, such as one sent
                    // by endLoading, from taking the count below zero.
                    loadingDialog.dismiss()
                }
            }
        }
        viewModel.enterApp()
        viewModel.activityRemind()
        viewModel.userMatchList()
        // Reports whether the app may draw overlays and whether notifications are on, with null as
        // the third value.
        viewModel.clientReport(
            Settings.canDrawOverlays(this),
            NotificationManagerCompat.from(this).areNotificationsEnabled(),
            null
        )
    }

    /**
     * Turns each business intent into a popup, a line of text or a toast.
     */
    private fun handle(intent: MainIntent) {
        when (intent) {
            is MainIntent.ShowUserRecallActivity -> intent.userRecallData?.let {
                // No popup is asked for when the intent brings no recall data.
                GlobalDialogManager.getInstance().showDialog(GlobalDialogType.UserRecall, it)
            }
            is MainIntent.ShowMatchUser ->
                GlobalDialogManager.getInstance().showDialog(GlobalDialogType.MatchUserCall, MatchUserList(intent.matchUser))
            is MainIntent.ShowTopActionRemind ->
                show(getString(R.string.top_remind, intent.actionRemind.activityRemind, intent.actionRemind.taskRemind))
            // The sign-in days are read from MMKVUser when the intent arrives, not taken from the
            // intent.
            MainIntent.SignState -> show(getString(R.string.sign_state, MMKVUser.sinInDays))
            MainIntent.HandleTeenageMode -> show(getString(R.string.teenage_mode, MMKVUser.teenageMode))
            MainIntent.MatchFail -> ToastUtils.showShort(R.string.match_fail)
        }
    }

    /**
     * Appends one line per message, so messages pile up in the order they arrive.
     */
    private fun show(text: String) {
        tvMessages.append(text + "\n")
    }
}
