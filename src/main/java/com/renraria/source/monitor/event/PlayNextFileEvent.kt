package com.renraria.source.monitor.event

/**
 * 静态、动态文件播放完成事件，跳转到播放下一个文件
 */
class PlayNextFileEvent
