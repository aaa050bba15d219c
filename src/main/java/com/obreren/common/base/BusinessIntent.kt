package com.obreren.common.base

/**
 * Marks a screen's own intents.
 */
interface BusinessIntent
