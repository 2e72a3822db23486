/*
 * A confirmation dialog built from an inflated layout with a message and two buttons. The
 * constructor looks up the views and makes cancel dismiss by default. Each showDialog call sets
 * the message, wraps the caller's listeners so they run and then dismiss the dialog, and shows it.
 * The one-listener overload leaves the cancel handler as it was, so a reused instance keeps any
 * cancel listener set by an earlier three-argument call.
 */
package com.renraria.source.monitor.page

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.renraria.source.monitor.R

class MonitorAlertDialog : Dialog {
    lateinit var messageTextView: TextView
    lateinit var confirmButton: TextView
    lateinit var cancelButton: TextView

    /**
     * Without an explicit theme, the dialog uses R.style.Theme_ProgressDialog_input.
     */
    constructor(context: Activity) : this(context, R.style.Theme_ProgressDialog_input)

    constructor(
        context: Activity,
        themeResId: Int
    ) : super(context, themeResId) {
        val popView =
            LayoutInflater.from(context).inflate(R.layout.dialog_alert, null)
        messageTextView = popView.findViewById<TextView>(R.id.tv_content)
        confirmButton = popView.findViewById<TextView>(R.id.btn_confirm)
        cancelButton = popView.findViewById<TextView>(R.id.btn_cancel)
        // Default cancel behaviour; the three-argument showDialog replaces this listener with one
        // that also runs the caller's handler.
        cancelButton.setOnClickListener { dismiss() }
        setContentView(popView)
        setCanceledOnTouchOutside(true)
    }

    fun showDialog(
        message: String,
        confirmClick: View.OnClickListener
    ) {
        messageTextView.text = message
        // The caller's listener runs before dismiss, so it sees the dialog still open.
        confirmButton.setOnClickListener {
            confirmClick.onClick(it)
            dismiss()
        }
        show()
    }

    fun showDialog(
        message: String,
        confirmClick: View.OnClickListener,
        cancelClick: View.OnClickListener
    ) {
        messageTextView.text = message
        confirmButton.setOnClickListener {
            confirmClick.onClick(it)
            dismiss()
        }
        cancelButton.setOnClickListener {
            cancelClick.onClick(it)
            dismiss()
        }
        show()
    }

    public override fun show() {
        super.show()
    }

}
