package com.torvofen.muro.talrevex.home.mycompose.compose

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal layout manager of the note grid whose smooth scrolling keeps the song's tempo: one
 * note item (48 dp, four grid columns, a quarter of a beat) passes every 15000 / bpm ms.
 */
class MyLinearLayoutManager(private var bpm: Float, context: Context) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    /** Takes the tempo (beats per minute) of the song being edited. */
    fun setScrollFactor(bpm: Float) {
        this.bpm = bpm
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MS_PER_ITEM_AT_ONE_BPM / bpm / (ITEM_WIDTH_DP * displayMetrics.density)
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    companion object {
        private const val ITEM_WIDTH_DP = 48f
        private const val MS_PER_ITEM_AT_ONE_BPM = 15000f
    }
}
