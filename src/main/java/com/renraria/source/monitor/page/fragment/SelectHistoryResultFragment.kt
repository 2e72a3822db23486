/*
 * Shows the history result screen. onCreateView inflates its layout through a generated view
 * binding, keeps that binding in a field and returns its root view to the fragment framework.
 */
package com.renraria.source.monitor.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renraria.source.monitor.base.BaseFragment
import com.renraria.source.monitor.databinding.FragmentSelectHistoryResultBinding

class SelectHistoryResultFragment : BaseFragment() {

    /**
     * Set only in onCreateView, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSelectHistoryResultBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching to the fragment framework. The container still supplies
        // layout params.
        binding = FragmentSelectHistoryResultBinding.inflate(inflater, container, false)
        binding.cTitleView.setOnRightClickListener {

        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
}
