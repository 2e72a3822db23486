/*
 * Event wrapping one string; two StopEvents are equal when strings match.
 */
package com.renraria.source.monitor.event

data class StopEvent(val event:String)
