/*
 * Event pairing an optional VideoFile and MonitorDevice with a fileArea defaulting to 0.
 */
package com.renraria.source.monitor.event

import com.renraria.source.monitor.pojo.MonitorDevice
import com.renraria.source.monitor.pojo.VideoFile

data class FileSelectEvent(
    var file: VideoFile?,
    var device: MonitorDevice?,
    var fileArea: Int = 0
)
