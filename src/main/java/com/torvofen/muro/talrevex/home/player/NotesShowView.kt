/*
 * Draws a song's MIDI notes as a grid of dots with a vertical playhead, and lets the user drag
 * through it while playback is paused. Assigning midiFile puts each NoteOn into a column spanning
 * resolution/4 ticks and a row chosen by NoteMapper's song-code mapping, and stores the song
 * length in the player's milliseconds. The song code also sets the row height, 1/20 or 1/40 of the
 * view's height. onMeasure then picks a scroll mode from whether all columns fit the width.
 * Progress arrives through setMidiProgress, animated for large jumps, and drags report positions
 * back to viewModel.
 */
package com.torvofen.muro.talrevex.home.player

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import com.leff.midi.MidiFile
import com.leff.midi.event.NoteOn
import com.leff.midi.event.meta.Tempo
import app.adapter.MidiUtils
import app.adapter.NotePitch
import app.adapter.EnumMappingKt.indexOfA
import app.adapter.EnumMappingKt.indexOfB
import app.adapter.EnumMappingKt.indexOfC
import app.adapter.EnumMappingKt.indexOfD
import app.adapter.EnumMappingKt.indexOfE
import app.adapter.EnumMappingKt.indexOfF
import com.torvofen.muro.talrevex.R
import kotlin.math.abs
import metronome.MetronomeUtils

class NotesShowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : View(context, attrs) {

    /**
     * Must be set, with a songCode, before a file containing mappable notes is assigned, and
     * before any touch reaches the MOVE or UP branches.
     */
    var viewModel: PlayerViewModel? = null
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var touchStartX = 0F
    /**
     * True while a seek animation runs; it suppresses the note glow and makes setMidiProgress
     * ignore calls until onAnimationEnd clears it.
     */
    private var animating = false

    /**
     * setter/getter for {@link #midiFile}
     */
    var midiFile: MidiFile? = null
        set(midi) {
            Log.d("NotesShowView", "initByMidiFile: newMidiFile = $midi")
            // The position comes in, and seeks go out, in the player's milliseconds, so the song's
            // length is taken in milliseconds too, at its first tempo as the player reads it.
            val tempo = midi?.tracks?.firstOrNull()?.events?.firstNotNullOfOrNull { it as? Tempo }?.mpqn ?: 500000
            val midiDuration = midi?.let { MetronomeUtils.ticksToMs(MidiUtils.getTotalTicks(midi).toLong(), tempo, midi.resolution).toInt() }
            // If getTotalTicks gives null for a non-null file, the previous notes and ticks stay and
            // only the field changes.
            if (midi != null && midiDuration != null) {
                val newTrackNotes = buildNoteTracks(midi)

                // This runs before trackNotes is replaced and reads the current viewWidth. Before
                // the first measure the width is 0, so the mode is NONE until onMeasure recomputes it.
                scrollMode = resolveScrollMode(newTrackNotes)

                // update notes view
                trackNotes.clear()
                trackNotes.addAll(newTrackNotes)
                totalTicks = midiDuration
                currentTick = 0
            } else if (midi == null) {
                scrollMode = NoteMapper.ScrollMode.NONE
                trackNotes.clear()
                totalTicks = -1
                currentTick = -1
            }

            // update view
            field = midi
            // requestLayout leads to onMeasure, which recomputes scrollMode with the measured
            // width once a file is loaded.
            invalidate()
            requestLayout()
        }
    private var scrollMode: NoteMapper.ScrollMode = NoteMapper.ScrollMode.NONE
    /**
     * Both hold milliseconds as set by the midiFile setter; -1 means no file, and the draw methods
     * and setMidiProgress return early on it.
     */
    private var totalTicks = -1
    private var currentTick = -1

    /**
     * This list saves which note needs pressed/lighted for each track.
     *
     * First dimension 'first' indicates in which track(column) of notes view
     *
     * Second dimension is a set of integers,
     * which indicates exact where need draw a note dot in that track.
     */
    private val trackNotes = mutableListOf<HashSet<Int>>()

    /**
     * The column count is the longest track's lengthInTicks divided by resolution/4, truncated:
     * resolution 480 gives 120 ticks per column, so a 1900-tick track yields 15 columns. A NoteOn
     * at tick 1850 maps to column 15 and is dropped by the lastIndex check. NoteOns with velocity
     * 0 (the MIDI note-off form) and unresolvable note values are dropped too. Each HashSet keeps
     * a row once however many tracks sound it, and a file with no tracks gives an empty list.
     */
    private fun buildNoteTracks(midi: MidiFile): List<HashSet<Int>> {
        val noteWidth: Float = midi.resolution.toFloat() / 4
        val earliestTrack = midi.tracks.maxByOrNull { it.lengthInTicks }
        if (earliestTrack != null) {
            val trackCount = (earliestTrack.lengthInTicks / noteWidth).toInt()
            val newTrackNotes = ArrayList<HashSet<Int>>(trackCount).apply {
                for (i in 0 until trackCount)
                    add(HashSet<Int>())
            }
            midi.tracks.forEach {
                it.events.forEach { event ->
                    val trackIndex = (event.tick / noteWidth).toInt()

                    (event as? NoteOn)
                        ?.takeIf { it.velocity != 0 && trackIndex <= newTrackNotes.lastIndex }
                        ?.let {
                            NotePitch::Lookup.get().fromCode(it.noteValue)
                                ?.let {
                                    newTrackNotes[trackIndex].add(
                                        NoteMapper.run {
                                            it.mapPitchToIndex(
                                                viewModel?.songCode?.get()!!,
                                                it,
                                            )
                                        }
                                    )
                                }
                        }
                }
            }
            return newTrackNotes
        }
        return listOf()
    }

    private val playheadPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.colorPrimaryDark)
        strokeWidth = context.resources.getDimension(R.dimen.note_show_indicator_width)
    }

    private val notePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.bgWhite)
    }
    private val fadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.bgWhite)
    }
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            // nothing
        }

        override fun onAnimationEnd(animation: Animator) {
            animating = false
        }

        override fun onAnimationCancel(animation: Animator) {
            // nothing
        }

        override fun onAnimationStart(animation: Animator) {
            // nothing
        }
    }

    /**
     * Spreads all columns across the full width: with width 1000 and 16 columns, colW is 62 by
     * integer division, so column 3 sits at 186 plus the dot radius. A column ahead of the
     * playhead by less than one radius glows, its alpha falling and radius growing as the playhead
     * nears. At half a radius away the ratio is 0.5, giving alpha 127 and a glow radius of 1.5
     * noteWidth. Columns at or behind the playhead get ratio 1 and no glow.
     */
    private fun drawExtendedNotes(canvas: Canvas) {
        val noteIndicatorY1 = 0f
        val noteIndicatorY2 = viewHeight.toFloat()
        val totalTicks = totalTicks
        if (totalTicks == -1) {
            return
        }
        val currentPosition = currentTick
        if (currentPosition == -1) {
            return
        }
        val progress = currentPosition.toFloat() / totalTicks
        val width = viewWidth
        val scrollIndicatorX = progress * width
        val colW = if (trackNotes.isEmpty()) 0 else width / trackNotes.size
        trackNotes.forEachIndexed { col, trackNote ->
            val cx = (col * colW).toFloat() + noteDotRadius
            val distance = (cx - scrollIndicatorX)
                .let { if (it > 0f) it else noteDotRadius }
            val ratio = (distance / noteDotRadius)
            fadePaint.alpha = (0xFF * ratio).toInt()
            trackNote.forEach {
                val cy = (it * this.noteWidth).toFloat() + noteDotRadius + 1
                canvas.drawCircle(cx, cy, noteDotRadius, notePaint)
                if (!animating && distance < noteDotRadius) {
                    canvas.drawCircle(cx, cy, (2 - ratio) * this.noteWidth, fadePaint)
                }
            }
        }
        // draw note indicator
        canvas.drawLine(
            scrollIndicatorX, noteIndicatorY1,
            scrollIndicatorX, noteIndicatorY2,
            playheadPaint
        )
    }

    /**
     * Each column is noteWidth pixels wide, and the content shifts left by progress times (content
     * width minus view width), clamped at 0, so the content's end meets the right edge at progress
     * 1. Example: 100 columns of 30 px in a 1000 px view at progress 0.5 put the playhead at 500
     * and shift the content by 1000.
     */
    private fun drawScrollingNotes(canvas: Canvas) {
        val totalTicks = totalTicks
        if (totalTicks == -1) {
            return
        }
        val currentPosition = currentTick
        if (currentPosition == -1) {
            return
        }
        val progress = currentPosition.toFloat() / totalTicks
        val scrollIndicatorX = progress * viewWidth
        val noteIndicatorY1 = 0f
        val noteIndicatorY2 = viewHeight.toFloat()
        val centerNoteX = (progress * (noteWidth * trackNotes.size) - scrollIndicatorX)
            .let { if (it >= 0f) it else 0f }
        for ((col, trackNote) in trackNotes.withIndex()) {
            val cx = col * noteWidth + noteDotRadius - centerNoteX
            // Columns left of the view or without notes are skipped; since cx grows with col, the
            // first column past the right edge ends the loop.
            if (cx < -noteWidth || trackNote.isEmpty()) continue
            if (cx > viewWidth + noteWidth) break
            val distance = (cx - scrollIndicatorX)
                .let { if (it > 0f) it else noteDotRadius }
            val ratio = (distance / noteDotRadius)
            fadePaint.alpha = (0xFF * ratio).toInt()
            trackNote.forEach {
                val cy = it * noteWidth + noteDotRadius + 1
                canvas.drawCircle(cx, cy, noteDotRadius, notePaint)
                if (!animating && distance < noteDotRadius) {
                    canvas.drawCircle(cx, cy, (2 - ratio) * noteWidth, fadePaint)
                }
            }
        }
        // draw note indicator
        canvas.drawLine(
            scrollIndicatorX, noteIndicatorY1,
            scrollIndicatorX, noteIndicatorY2,
            playheadPaint
        )
    }

    /**
     * One pixel less than half the row height leaves a gap between neighbouring dots: noteWidth 40
     * gives radius 19.
     */
    private val noteDotRadius: Float
        get() = noteWidth / 2 - 1F
    /**
     * Row height in pixels, from the height stored by the last measure pass: 1/20 of it for K15,
     * GI20, WG20 and any other or missing code, 1/40 for GI30, MB40 and GI30F. It is 0 before the
     * first measure.
     */
    private val noteWidth: Int
        get() {
            when (viewModel?.songCode?.get()) {
                "K15" -> {
                    return viewHeight / 20
                }
                "GI20" -> {
                    return viewHeight / 20
                }
                "GI30" -> {
                    return viewHeight / 40
                }
                "MB40" -> {
                    return viewHeight / 40
                }
                "WG20" -> {
                    return viewHeight / 20
                }
                "GI30F" -> {
                    return viewHeight / 40
                }
            }
            return viewHeight / 20
        }

    /**
     * Width 0 means not measured yet. Otherwise 16 columns of 30 px need 480 px and fit a 1000 px
     * view, so they are stretched; 40 such columns need 1200 px and scroll.
     */
    private fun resolveScrollMode(trackNotes: List<HashSet<Int>>): NoteMapper.ScrollMode {
        if (viewWidth == 0) {
            return NoteMapper.ScrollMode.NONE
        }
        if (trackNotes.size * noteWidth <= viewWidth) {
            return NoteMapper.ScrollMode.EXTEND_TO_FIT_VIEW
        }
        return NoteMapper.ScrollMode.SCROLL
    }

    private fun setCurrentTick(tick: Int) {
        currentTick = tick
        invalidate()
    }

    private fun onAnimatorUpdate(animator: ValueAnimator, it: ValueAnimator) {
        setCurrentTick(animator.animatedValue as Int)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // NONE covers no file or an unmeasured width; nothing, not even the playhead, is drawn.
        when (scrollMode) {
            NoteMapper.ScrollMode.EXTEND_TO_FIT_VIEW -> {
                drawExtendedNotes(canvas)
            }
            NoteMapper.ScrollMode.SCROLL -> {
                drawScrollingNotes(canvas)
            }
            NoteMapper.ScrollMode.NONE -> {
                // do nothing
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Desired sizes come from the previous pass: noteWidth reads the old viewHeight and
        // measuredHeight is the last measured height, both 0 on the first pass.
        val desiredWidth = noteWidth
        val desiredHeight = measuredHeight

        val measuredWidth = View.resolveSizeAndState(desiredWidth, widthMeasureSpec, 1);
        val measuredHeight = View.resolveSizeAndState(desiredHeight, heightMeasureSpec, 1);

        viewWidth = measuredWidth
        viewHeight = measuredHeight
        // Recomputed only while a file is loaded, replacing the NONE the midiFile setter picks
        // when the width was still 0.
        if (totalTicks != -1) {
            scrollMode = resolveScrollMode(trackNotes)
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // What to do when the user touches the score.
                    // start scroll when down
                    parent.requestDisallowInterceptTouchEvent(false);
                    touchStartX = event.x;
                }
                MotionEvent.ACTION_MOVE -> {
                    // Dragging only scrubs while paused and in SCROLL mode; other moves leave
                    // currentTick unchanged.
                    if (viewModel?.isPlaying!!.get()) {
                        return@let
                    }
                    if (scrollMode != NoteMapper.ScrollMode.SCROLL) {
                        return@let
                    }
                    // scroll the notes view
                    parent.requestDisallowInterceptTouchEvent(true);
                    // Incremental delta from the last event; a leftward drag is positive and moves
                    // forward. A drag across the whole content width moves twice totalTicks: with
                    // 3000 px of content and totalTicks 60000, a 30 px drag adds 1200.
                    val deltaX = touchStartX - event.x;
                    val noteWidth = noteWidth
                    val trackCount = trackNotes.size
                    currentTick += ((deltaX / (noteWidth * trackCount)) * totalTicks * 2f).toInt()
                    currentTick.let {
                        if (it > totalTicks) {
                            currentTick = totalTicks
                            return@let
                        }
                        if (it < 0) {
                            currentTick = 0
                            return@let
                        }
                    }
                    viewModel!!.updatePlaybackPosition(currentTick)
                    touchStartX = event.x;
                }
                // Runs after every gesture, including taps and drags ignored while playing, and
                // passes updatePage the current position.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // scroll notes view done
                    parent.requestDisallowInterceptTouchEvent(false);
                    touchStartX = 0F;
                    // seek to current position
                    viewModel!!.updatePage(currentTick)
                }
                else -> {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Consuming every event keeps the gesture on this view, so MOVE and UP events arrive after
        // DOWN.
        return true
    }

    /**
     * Ignored while animating, with no file, or when currentTick is already beyond totalTicks.
     */
    fun setMidiProgress(tick: Int) {
        if (animating) {
            return
        }
        val totalTicks = totalTicks
        if (totalTicks == -1) {
            return
        }
        val currentPosition = currentTick
        if (currentPosition > totalTicks) {
            return
        }
        // animate if currentPosition changed too much
        val duration: Int = abs(currentPosition - tick)
        // A jump over 300 ticks animates for 300ms. A forward target overshoots by 300 ticks,
        // capped at totalTicks.
        // Calls during the animation are ignored until onAnimationEnd clears the flag.
        if (duration > 300) {
            animating = true
            val adjustAnimator = ValueAnimator.ofInt(
                currentTick,
                tick.let {
                    if (it > currentTick)
                        minOf(tick + 300, totalTicks)
                    else
                        tick
                }
            ).also {
                it.interpolator = AccelerateDecelerateInterpolator()
                it.duration = 300
                it.addUpdateListener { animator: ValueAnimator ->
                    // update indicator position
                    onAnimatorUpdate(it, animator)
                }
                it.addListener(animatorListener)
                it.start()
            }
        } else {
            setCurrentTick(tick)
        }
    }

    companion object NoteMapper {
        enum class ScrollMode {
            EXTEND_TO_FIT_VIEW, SCROLL, NONE
        }


        /**
         * Chooses one of six index mappings by the same song codes noteWidth uses; an unknown code
         * falls back to indexOfA.
         */
        fun NotePitch.mapPitchToIndex(melodyType: String, pitch: NotePitch): Int {
            return when (melodyType) {
                "K15" -> {
                    indexOfD(pitch)
                }
                "GI20" -> {
                    indexOfA(pitch)
                }
                "GI30" -> {
                    indexOfB(pitch)
                }
                "MB40" -> {
                    indexOfE(pitch)
                }
                "WG20" -> {
                    indexOfF(pitch)
                }
                "GI30F" -> {
                    indexOfC(pitch)
                }
                else -> {
                    indexOfA(pitch)
                }
            }
        }
    }
}
