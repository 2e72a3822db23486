package com.renraria.source.monitor.base

import androidx.fragment.app.Fragment

/**
 * Common base of the tab fragments; it adds nothing to Fragment yet.
 */
open class BaseFragment : Fragment()
