package com.dorrora.common.event

/**
 * EventBus message: a code, an optional text and an optional number (e.g. download percent).
 */
class EventMessage @JvmOverloads constructor(
    val code: EventCode,
    val msg: String = "",
    val arg1: Int = 0
)
