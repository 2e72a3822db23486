package com.renraria.source.monitor.page

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.renraria.source.monitor.R
import com.renraria.source.monitor.utils.KEY_HOST
import com.renraria.source.monitor.utils.KEY_PORT
import com.renraria.source.monitor.utils.checkIp
import com.renraria.source.monitor.utils.checkPort
import com.renraria.source.monitor.utils.getMMKVString
import com.renraria.source.monitor.utils.putString

@SuppressLint("InflateParams")
class InputIpDialog: Dialog {

    lateinit var ipText: EditText

    lateinit var portText: EditText


    constructor(context: Activity) : this(context, R.style.Theme_ProgressDialog_input)

    @SuppressLint("SetTextI18n")
    constructor(context: Activity, theme: Int) : super(context, theme) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_input_ip, null)

        ipText = view.findViewById(R.id.et_ip)
        portText = view.findViewById(R.id.et_port)

        // Fields are prefilled with the last saved host and port.
        ipText.setText(getMMKVString(KEY_HOST))
        portText.setText(getMMKVString(KEY_PORT))

        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // Checks run in order: both fields non-empty, then IP format, then port range, and the
            // first failure stops with a toast.
            if (TextUtils.isEmpty(ipText.text)) {
                Toast.makeText(context, "请输入IP或域名", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(portText.text)) {
                Toast.makeText(context, "请输入端口", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (!checkIp(ipText.text.toString())) {
                Toast.makeText(context, "请输入正确的IP地址", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (!checkPort(portText.text.toString())) {
                Toast.makeText(context, "请输入正确的端口", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Values are saved only after every check passes, so stored host and port are never
            // partially updated.
            putString(KEY_HOST, ipText.text.toString())
            putString(KEY_PORT, portText.text.toString())

            dismiss()
        }


        setContentView(view)
        // Only the cancel button or a successful confirm closes the dialog; outside touches are
        // ignored.
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        super.show()

    }

}
