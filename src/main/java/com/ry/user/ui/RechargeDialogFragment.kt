/*
 * Shows a simple dialog whose title and text travel in its arguments: the two factories fill a
 * title resource id and a message naming where it was opened, and onCreateView reads them back
 * into the shared popup_message layout. Only its close button is shown.
 */
package com.ry.user.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obreren.common.R
import com.obreren.common.data.RechargeBusinessType
import com.obreren.common.data.RechargeFromPage
import com.obreren.mvi.tools.RxClickTools.setOnShakeProofClickListener

/**
 * The recharge dialogs: they show where they were opened from and close. Recharging itself is
 * billing, and is not part of this build.
 */
class RechargeDialogFragment : DialogFragment() {
    companion object {
        /**
         * The message joins both values' string forms with " · ", so values printing as HOME and
         * GOLD give "HOME · GOLD".
         */
        fun quick(fromPage: RechargeFromPage, businessType: RechargeBusinessType) = RechargeDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("title", com.ry.main.R.string.recharge_title)
                putString("message", "$fromPage · $businessType")
            }
        }

        /**
         * from is printed as given, so 3 shows as "from 3".
         */
        fun first(from: Int) = RechargeDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("title", com.ry.main.R.string.first_recharge_title)
                putString("message", "from $from")
            }
        }
    }

    /**
     * Arguments are restored when the system recreates the fragment, and requireArguments throws
     * when there are none, so create it only through quick or first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.popup_message, container, false).apply {
            findViewById<TextView>(R.id.tvTitle).setText(requireArguments().getInt("title"))
            findViewById<TextView>(R.id.tvMessage).text = requireArguments().getString("message")
            // With confirm hidden, close is the only control, and it only dismisses.
            findViewById<View>(R.id.btnConfirm).visibility = View.GONE
            findViewById<View>(R.id.btnClose).setOnShakeProofClickListener { dismiss() }
        }
}
