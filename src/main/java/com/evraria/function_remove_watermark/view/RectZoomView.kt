package com.evraria.function_remove_watermark.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/** A rectangle that a drag moves, or resizes from its lower right corner. */
class RectZoomView(context: Context, private val rect: RectF) : View(context) {
    private val paint = Paint().apply {
        color = 0xFFFF0000.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }
    private var resize = false
    private var lastX = 0f
    private var lastY = 0f

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = rect.set(w / 4f, h / 4f, w * 3 / 4f, h * 3 / 4f)

    override fun onDraw(canvas: Canvas) = canvas.drawRect(rect, paint)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dx = event.x - lastX
        val dy = event.y - lastY
        if (event.action == MotionEvent.ACTION_DOWN) {
            resize = hypot(event.x - rect.right, event.y - rect.bottom) < 48
        } else if (resize) {
            rect.right = (rect.right + dx).coerceIn(rect.left + 16, width.toFloat())
            rect.bottom = (rect.bottom + dy).coerceIn(rect.top + 16, height.toFloat())
        } else {
            rect.offset(dx.coerceIn(-rect.left, width - rect.right), dy.coerceIn(-rect.top, height - rect.bottom))
        }
        lastX = event.x
        lastY = event.y
        invalidate()
        return true
    }
}
