/*
 * Pairs optional text with the selected, non-null Organize node.
 */
package com.renraria.source.monitor.pojo

data class SelectDeviceResultBean(
    var text: String?,
    /**选中的组织*/
    var organize: Organize)
