package com.renraria.source.monitor.page.fragment

/**
 * Tag string for log output from this file.
 */
private const val TAG = "LocalFileManagerFragment"
