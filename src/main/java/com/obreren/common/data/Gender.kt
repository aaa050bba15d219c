/*
 * Genders as the server's integers; a woman is 2.
 */
package com.obreren.common.data

sealed class Gender(val type: Int) {
    object Woman : Gender(2)
}
