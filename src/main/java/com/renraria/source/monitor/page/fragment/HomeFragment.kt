/*
 * An empty fragment with no layout or behavior of its own.
 */
package com.renraria.source.monitor.page.fragment

import androidx.fragment.app.Fragment

class HomeFragment : Fragment() {

}
