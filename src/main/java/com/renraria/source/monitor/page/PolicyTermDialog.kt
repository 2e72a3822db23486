package com.renraria.source.monitor.page

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater

import com.renraria.source.monitor.R
import com.renraria.source.monitor.databinding.DialogPolicyTermBinding
import com.renraria.source.monitor.utils.ActivityManager
import com.renraria.source.monitor.utils.KEY_CONFIRM_POLICY
import com.renraria.source.monitor.utils.putInt
import kotlin.system.exitProcess

/**
 * Asks the user to accept the service terms and the privacy policy. Confirm stores the consent
 * so LoginActivity stops showing it; cancel leaves the app, as the back key on the login screen
 * does. Back and outside touches do not close it.
 */
class PolicyTermDialog : Dialog {

    private val binding: DialogPolicyTermBinding

    /**
     * Uses the app's dialog theme; the second constructor takes any other.
     */
    constructor(context: Activity) : this(context, R.style.Theme_ProgressDialog_input)

    constructor(context: Activity, theme: Int) : super(context, theme) {
        // Inflated without a parent; setContentView below attaches the root.
        binding = DialogPolicyTermBinding.inflate(LayoutInflater.from(context))

        /**
         * 服务条款
         */
        binding.termText.setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val url = "http://www.vendor.example/list-60-1.html"
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        }

        /**
         * 隐私政策
         */
        binding.policyText.setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val url = "http://www.vendor.example/list-61-1.html"
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        }

        binding.tvConfirm.setOnClickListener {
            // 1 is the stored value for consent given.
            putInt(KEY_CONFIRM_POLICY, 1)
            dismiss()
        }

        binding.tvCancel.setOnClickListener {
            // Dismissed before the activities are finished so the dialog does not outlive its
            // window; the process then exits with code 1.
            dismiss()
            ActivityManager.finishAllActivity()
            exitProcess(1)
        }

        setContentView(binding.root)
        // With cancelling off, only the two buttons close the dialog.
        setCancelable(false)
    }
}
