/*
 * Multiplies by the system display density, so 8 at density 2.75 gives 22.0.
 */
package com.obreren.common.extend

import android.content.res.Resources

fun Int.dp2px(): Float = this * Resources.getSystem().displayMetrics.density
