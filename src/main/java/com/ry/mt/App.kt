/*
 * Sets up process-wide services when the app starts, in order: MMKV storage, the utility library,
 * cloud storage with the bucket and region from Settings, the statistics launch, and finally the
 * global dialog route.
 */
package com.ry.mt

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.obreren.common.AppStatisticalEvent
import com.obreren.common.awscos.AwsCosTools
import com.obreren.common.data.MMKVUser
import com.obreren.mvi.Settings
import com.obreren.mvi.global.dialog.GlobalDialogManager
import com.ry.message.ui.dialog.GlobalDialogTools
import com.tencent.mmkv.MMKV

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        Utils.init(this)
        AwsCosTools.getInstance().init(this, Settings["cos.bucket"], Settings["cos.region"])
        // MMKV has been initialised above before MMKVUser.userId is read; the launch receives
        // whether a user id is stored.
        AppStatisticalEvent.instance.launch(MMKVUser.userId.isNotEmpty())
        // From here on, each global dialog the manager asks for is shown by
        // GlobalDialogTools.showGlobalDialog.
        GlobalDialogManager.getInstance().showGlobalDialog = GlobalDialogTools::showGlobalDialog
    }
}
