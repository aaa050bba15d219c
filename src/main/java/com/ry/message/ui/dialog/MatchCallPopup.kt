/*
 * Shows a centred popup that pages through matched users in a rotating banner, each page offering
 * a call button. The banner gets its adapter during construction and its data right after, then
 * starts paging. Tapping call runs the caller's onStartCall with this popup and the chosen user,
 * but only through the video-record permission helper. The dismiss settings are switched off, so
 * the popup cannot be closed by tapping outside it or by pressing back. It closes through its
 * close button, or through whatever onStartCall does with the popup it is handed.
 */
package com.ry.message.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.obreren.common.R
import com.obreren.common.data.entity.MatchUserRsp
import com.obreren.common.extend.dp2px
import com.obreren.common.tools.PermissionsTools
import com.obreren.common.tools.loadRound
import com.obreren.mvi.tools.RxClickTools.setOnShakeProofClickListener
import com.ry.message.ui.adapter.MatchCallAdapter
import com.ry.message.ui.adapter.MatchCallHolder
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.RotateDownPageTransformer
import com.youth.banner.util.BannerUtils
import razerdp.basepopup.BasePopupWindow

class MatchCallPopup(
    context: Context,
    matchUsers: List<MatchUserRsp>?,
    onStartCall: (BasePopupWindow, MatchUserRsp) -> Unit
) : BasePopupWindow(context) {
    /**
     * Both views are lazy, so they are first looked up when init touches them. That happens only
     * after setContentView has inflated the layout; reading them earlier would search an empty
     * popup.
     */
    private val btnClose: AppCompatImageView by lazy { findViewById(R.id.btnClose) }
    private val banner: Banner<MatchUserRsp, MatchCallAdapter<MatchUserRsp>> by lazy {
        findViewById(R.id.banner)
    }

    init {
        setContentView(R.layout.user_match_call_popup)
        setPopupGravity(Gravity.CENTER)
        // Outside taps and back presses are both disabled, which leaves btnClose as the popup's
        // own way out.
        setOutSideDismiss(false)
        setBackPressEnable(false)

        banner.apply {
            addPageTransformer(RotateDownPageTransformer())
            setIndicator(CircleIndicator(context))
            indicator.indicatorConfig.setIndicatorSize(BannerUtils.dp2px(5f))
            // The adapter starts with an empty list because setDatas below fills it with
            // matchUsers after the adapter is attached.
            setAdapter(object : MatchCallAdapter<MatchUserRsp>(emptyList()) {
                override fun onBindView(
                    holder: MatchCallHolder,
                    data: MatchUserRsp,
                    position: Int,
                    size: Int
                ) {
                    holder.ivAvatar.loadRound(context, data.avatar, 10.dp2px().toInt())
                    holder.tvNickname.text = data.nickname
                    // Blank hometown, education and occupation are left out together with their
                    // separators, while the age is always shown. For example, hometown "X", age
                    // 25, blank education and occupation "Y" produce "X | 25岁 | Y".
                    StringBuilder().apply {
                        if (data.hometown.isNotBlank()) {
                            append(data.hometown).append(" | ")
                        }
                        append(data.age).append("岁")
                        if (data.education.isNotBlank()) {
                            append(" | ").append(data.education)
                        }
                        if (data.occupation.isNotBlank()) {
                            append(" | ").append(data.occupation)
                        }
                        holder.tvBasicInfo.text = toString()
                    }
                    // The click handler captures this page's data. The popup and that user reach
                    // onStartCall only through the callback passed to
                    // PermissionsTools.getPermissions.
                    holder.btnCall.setOnShakeProofClickListener {
                        PermissionsTools.getPermissions(
                            context,
                            PermissionsTools.videoRecordPermission.asList(),
                            { onStartCall(this@MatchCallPopup, data) }
                        )
                    }
                }

                override fun onCreateHolder(parent: ViewGroup, viewType: Int): MatchCallHolder {
                    return MatchCallHolder(
                        BannerUtils.getView(
                            parent,
                            R.layout.banner_call_match
                        )
                    )
                }
            })
            setDatas(matchUsers)
            start()
        }

        btnClose.setOnShakeProofClickListener { dismiss() }
    }
}
