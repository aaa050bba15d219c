/*
 * Per-user values in the MMKV store "user", each stored under its property's name. Renaming a
 * property therefore loses its stored value.
 */
package com.obreren.common.data

/**
 * The signed-in user's values.
 */
object MMKVUser {
    var userId by MMKVValue("user", "")
    var nickname by MMKVValue("user", "")
    var avatar by MMKVValue("user", "")
    var city by MMKVValue("user", "")
    var teenageMode by MMKVValue("user", false)
    var userTotalGold by MMKVValue("user", 0L)
    var userSendGold by MMKVValue("user", 0L)
    var userBagGold by MMKVValue("user", 0L)
    var userObrerenGold by MMKVValue("user", 0L)
    var userBarbieGold by MMKVValue("user", 0L)
    var userLetParkGold by MMKVValue("user", 0L)
    /**
     * Reads true until something stores false.
     */
    var firstLogin by MMKVValue("user", true)
    var sinInDays by MMKVValue("user", 0L)
    var signTime by MMKVValue("user", 0L)
}
