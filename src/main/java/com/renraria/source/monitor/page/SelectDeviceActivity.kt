/*
 * An activity with an empty body; all its behaviour comes from BaseActivity.
 */
package com.renraria.source.monitor.page

import com.renraria.source.monitor.base.BaseActivity

class SelectDeviceActivity : BaseActivity() {
}
