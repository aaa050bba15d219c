/*
 * Keys of the global popups. GlobalDialogManager keeps the showing ones in a set, so each type
 * counts once.
 */
package com.obreren.mvi.global.dialog

enum class GlobalDialogType {
    NONE,
    Logout,
    SignBoard,
    Update,
    WarningRemind,
    RedPacket,
    NewUserRecharge,
    CallMatching,
    MatchUserCall,
    RechargeSuccess,
    V2RedPacket,
    SpeedMatchingGuide,
    QuickAccost,
    CallHangupReason,
    UserRecall,
    TaskReceiveRemind,
    HeartbeatMatchTaskRemind,
}
