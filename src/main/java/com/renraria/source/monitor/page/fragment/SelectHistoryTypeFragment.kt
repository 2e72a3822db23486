/*
 * Shows the history type screen, whose search button opens the result screen through the
 * Navigation component. The binding is inflated in onCreateView and kept in a field so later
 * lifecycle callbacks can reach the views.
 */
package com.renraria.source.monitor.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renraria.source.monitor.R
import com.renraria.source.monitor.base.BaseFragment
import com.renraria.source.monitor.databinding.FragmentSelectHistoryTypeBinding

class SelectHistoryTypeFragment : BaseFragment() {

    private lateinit var binding: FragmentSelectHistoryTypeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectHistoryTypeBinding.inflate(inflater, container, false)
        binding.btnSearch.setOnClickListener {
            // The action id is looked up from the current destination, so if this fragment is not
            // the current destination when the button is tapped, navigate throws
            // IllegalArgumentException.
            findNavController().navigate(R.id.action_select_history_result)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

}
