package com.obreren.mvi

import java.util.Properties

/**
 * The app's settings from settings.properties; a system property of the same name overrides one.
 */
object Settings {
    private val properties = Properties().apply {
        Settings::class.java.getResourceAsStream("/settings.properties")?.use { load(it) }
    }

    operator fun get(key: String): String = System.getProperty(key) ?: properties.getProperty(key, "")
}
