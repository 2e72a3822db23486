/*
 * Event payload with a single isSelect flag; equality compares only it.
 */
package com.renraria.source.monitor.event

data class FileManagerEvent(val isSelect: Boolean)
