/*
 * Tags for SharedFlowBus, which keys its flows by each tag's class.
 */
package com.obreren.common.data.event

sealed class FlowBusTag {
    data class ActivityRemindChanged(
        val activityRemind: Boolean = false,
        val taskRemind: Boolean = false,
    ) : FlowBusTag()
}
