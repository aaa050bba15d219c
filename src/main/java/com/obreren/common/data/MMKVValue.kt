/*
 * Property delegate that keeps one MMKV key per property and opens the store by id on every read
 * and write.
 */
package com.obreren.common.data

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A String, Boolean or Long kept in the MMKV store mmapId under the property's name.
 */
internal class MMKVValue<T>(private val mmapId: String, private val default: T) : ReadWriteProperty<Any, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val kv = MMKV.mmkvWithID(mmapId)
        // The default's type picks the decoder, and any other type goes to the Long branch.
        // Defaults must therefore be String, Boolean or Long.
        return when (default) {
            is String -> kv.decodeString(property.name, default)
            is Boolean -> kv.decodeBool(property.name, default)
            else -> kv.decodeLong(property.name, default as Long)
        } as T
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val kv = MMKV.mmkvWithID(mmapId)
        // Writes branch on the value's own runtime type, which matches the read side.
        when (value) {
            is String -> kv.encode(property.name, value)
            is Boolean -> kv.encode(property.name, value)
            else -> kv.encode(property.name, value as Long)
        }
    }
}
