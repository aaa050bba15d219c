package com.obreren.mvi.tools

import android.os.SystemClock
import android.view.View

object RxClickTools {
    /**
     * A click listener that ignores clicks within intervalMillis of the last one it took.
     */
    fun View.setOnShakeProofClickListener(intervalMillis: Long = 500, onClick: (View) -> Unit) {
        var last = 0L
        setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= intervalMillis) {
                last = now
                onClick(it)
            }
        }
    }
}
