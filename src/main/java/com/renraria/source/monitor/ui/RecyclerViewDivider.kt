package com.renraria.source.monitor.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A 1dp line between list items. orientation is that of the line: 0 draws a horizontal
 * line under each item (a vertical list), 1 a vertical line right of each item (a horizontal
 * list).
 */
class RecyclerViewDivider(context: Context, private val orientation: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * One dp in whole pixels, never under 1: density 2.75 gives 2 px, and density 0.75 gives 1 px.
     */
    private val dividerSize = context.resources.displayMetrics.density.toInt().coerceAtLeast(1)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E5E5E5")
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The space comes after every item, the last one included, and onDraw paints the line into
        // it.
        if (orientation == 0) {
            outRect.set(0, 0, 0, dividerSize)
        } else {
            outRect.set(0, 0, dividerSize, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only the attached children are drawn, and onDraw runs before the items draw, so the line
        // sits beneath them.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == 0) {
                // Starts past the bottom margin because the decoration's space lies outside the
                // item's margins.
                val top = child.bottom + params.bottomMargin
                c.drawRect(
                    parent.paddingLeft.toFloat(),
                    top.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(),
                    (top + dividerSize).toFloat(),
                    paint
                )
            } else {
                val left = child.right + params.rightMargin
                c.drawRect(
                    left.toFloat(),
                    parent.paddingTop.toFloat(),
                    (left + dividerSize).toFloat(),
                    (parent.height - parent.paddingBottom).toFloat(),
                    paint
                )
            }
        }
    }
}
