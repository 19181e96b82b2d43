package com.zaldaren.cpa.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File

/**
 * The draft pad laid over a question: it records finger strokes and draws them. The strokes of
 * each question are kept in a file named after it (setQuestionId / setFilName), so coming back to
 * a question shows its draft again.
 */
class DrawView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** The strokes on the pad, oldest first. */
    @JvmField
    val paths = ArrayList<Path>()

    /** The points of the stroke being drawn. */
    @JvmField
    val points = ArrayList<PointF>()

    /** Strokes taken back by undo, newest last, for redo. */
    @JvmField
    val redoPaths = ArrayList<Path>()

    /**
     * The same list as redoPaths under another name, so a change through either name shows in
     * both.
     */
    @JvmField
    val removedPaths = redoPaths

    fun getPaths() = paths
    fun getRemovedPaths() = removedPaths

    /**
     * The points of each finished stroke, keyed by its Path object. Only strokes present here are
     * written by save().
     */
    private val strokePoints = HashMap<Path, List<PointF>>()
    private var fileName: String? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.BLACK
        strokeWidth = 10f
    }

    fun setLineColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setLineWidth(width: Int) {
        paint.strokeWidth = width.toFloat()
        invalidate()
    }

    fun setQuestionId(questionId: String) = setFilName(questionId)

    /** Saves the current question's strokes and shows the ones stored under name. */
    fun setFilName(name: String) {
        // Selecting the current name again neither saves nor reloads.
        if (name == fileName) return
        // Saves before fileName changes, so the strokes go to the previous question's file.
        save()
        fileName = name
        load()
    }

    fun undo() {
        if (paths.isEmpty()) return
        redoPaths.add(paths.removeAt(paths.size - 1))
        invalidate()
        // The file holds only the strokes still in paths. Undone strokes are not written, and
        // load() clears redoPaths.
        save()
    }

    fun redo() {
        if (redoPaths.isEmpty()) return
        paths.add(redoPaths.removeAt(redoPaths.size - 1))
        invalidate()
        save()
    }

    fun clear() {
        paths.clear()
        redoPaths.clear()
        points.clear()
        invalidate()
        save()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                points.clear()
                points.add(PointF(x, y))
                // The path joins paths on down, so it is drawn live while the finger moves.
                paths.add(Path().apply { moveTo(x, y) })
                // A new stroke ends the redo history.
                redoPaths.clear()
            }
            // A move with no down before it, such as after load() cleared points, adds nothing.
            MotionEvent.ACTION_MOVE -> if (points.isNotEmpty() && paths.isNotEmpty()) {
                paths[paths.size - 1].lineTo(x, y)
                points.add(PointF(x, y))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (points.isNotEmpty() && paths.isNotEmpty()) {
                // A copy, so the points.clear() below does not empty the stored stroke.
                strokePoints[paths[paths.size - 1]] = ArrayList(points)
                points.clear()
                save()
            }
        }
        invalidate()
        // Returning true on ACTION_DOWN is what delivers the later MOVE and UP events of the
        // gesture.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (path in paths) {
            canvas.drawPath(path, paint)
        }
    }

    override fun onDetachedFromWindow() {
        save()
        super.onDetachedFromWindow()
    }

    /**
     * Each draft lives at filesDir/draw/<name>. With no name set, save() and load() do nothing.
     */
    private fun file(): File? = fileName?.let { File(File(context.filesDir, "draw"), it) }

    /** Each stroke is stored as its point count followed by the x and y of every point. */
    private fun save() {
        val file = file() ?: return
        try {
            // The draw directory must exist before the output stream can open the file.
            file.parentFile?.mkdirs()
            DataOutputStream(file.outputStream().buffered()).use { out ->
                val strokes = paths.mapNotNull { strokePoints[it] }
                // Strokes are written in paths order, skipping paths with no recorded points. For
                // example, one stroke of 2 points takes 4 + 4 + 2 × 8 = 24 bytes.
                out.writeInt(strokes.size)
                for (stroke in strokes) {
                    out.writeInt(stroke.size)
                    for (p in stroke) {
                        out.writeFloat(p.x)
                        out.writeFloat(p.y)
                    }
                }
            }
        } catch (e: Exception) {
            // A failed write is only printed; the strokes on screen stay.
            e.printStackTrace()
        }
    }

    private fun load() {
        // Clearing first means a missing or unreadable file leaves an empty pad, never the
        // previous question's strokes. A read that fails midway keeps the strokes read before the
        // failure.
        paths.clear()
        redoPaths.clear()
        points.clear()
        strokePoints.clear()
        val file = file()
        if (file != null && file.exists()) {
            try {
                DataInputStream(file.inputStream().buffered()).use { input ->
                    repeat(input.readInt()) {
                        val stroke = ArrayList<PointF>()
                        repeat(input.readInt()) { stroke.add(PointF(input.readFloat(), input.readFloat())) }
                        // Strokes with no points are dropped.
                        if (stroke.isNotEmpty()) {
                            val path = Path()
                            path.moveTo(stroke[0].x, stroke[0].y)
                            // The loop starts again at the first point, so a one-point stroke
                            // becomes a zero-length line that the round cap draws as a dot.
                            for (p in stroke) path.lineTo(p.x, p.y)
                            paths.add(path)
                            strokePoints[path] = stroke
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        invalidate()
    }
}
