/*
 * Gives shared access to EventBus's default instance, fetched on every read.
 */
package com.dorrora.common.event

import org.greenrobot.eventbus.EventBus

object Event {
    val instance: EventBus
        get() = EventBus.getDefault()
}
