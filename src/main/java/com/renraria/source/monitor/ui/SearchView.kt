/*
 * Search bar that inflates a text field, a clear icon and a search label into this LinearLayout.
 * Tapping the clear icon empties the field. Tapping the label passes the typed text to the
 * callback given through setSearchListener and then hides the soft keyboard.
 */
package com.renraria.source.monitor.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renraria.source.monitor.R

class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Must be set through setSearchListener before the search label is tapped, or the tap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchMethod: (String) -> Unit

    init {
        LayoutInflater.from(context).inflate(R.layout.view_search, this)
        val editText = findViewById<EditText>(R.id.et_search)
        findViewById<ImageView>(R.id.img_clear).setOnClickListener {
            editText.setText("")
        }
        val tvSearch = findViewById<TextView>(R.id.tv_search)
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        tvSearch.setOnClickListener {
            searchMethod(editText.text.toString())
            // The callback runs before the keyboard is hidden, so it sees the text exactly as
            // typed.
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    fun setSearchListener(search: (String) -> Unit) {
        searchMethod = search
    }
}
