/*
 * Sets up the compose screen, which has three parts: a note grid (secondList) laid out by
 * MyLinearLayoutManager, a horizontal page-number strip (firstList), and an outer scroll view that
 * receives note drag-and-drop. When the grid scrolls, the same dx/dy is applied to the strip and
 * the form scroll view. A long press on the grid starts a drag, and a drop turns screen
 * coordinates back into a pitch and line on the note view under it. Every ViewModel event is
 * observed in onCreateView and sent to a static handler in the companion object. Both draft-dialog
 * choices and the no-draft path end by posting to photoUriEvent, which loads the MIDI file.
 */
package com.torvofen.muro.talrevex.home.mycompose.compose

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.DragEvent
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity
import com.torvofen.muro.talrevex.util.NoteFormView
import app.databinding.ComposeFragmentBinding
import com.leff.midi.MidiFile
import app.adapter.NotePitch
import app.ui.GridLineDecoration
import app.ui.ItemDragShadowBuilder
import app.ui.NoteFormAdapter
import app.ui.PageNumberAdapter
import app.ui.TempFileDialogFragment

class ComposeFragment : Fragment() {
    /**
     * Set true by ComposeGestureListener when a long press starts a drag, and cleared on drop or
     * drag exit; while it is true the grid's interceptor stops passing events to the gesture
     * detector.
     */
    var dragging = false

    /**
     * Assigned only at the end of onCreateView; onPause and onResume read it, so they depend on
     * the view having been created.
     */
    private lateinit var viewDataBinding: ComposeFragmentBinding
    /**
     * Assigned only inside the context block below, and read later by scrollToOffset and
     * ComposeScrollListener.isAtLastItem.
     */
    private lateinit var myLinearLayoutManager: MyLinearLayoutManager
    private var animators = ArrayList<ValueAnimator>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ComposeFragmentBinding.inflate(inflater, container, false)

        val fragment = this
        // The cast requires the host to be ComposeActivity; any other host throws
        // ClassCastException here.
        val activity = activity as ComposeActivity
        val viewModel = activity.viewModel

        context?.let { context ->
            val bpm = viewModel.songDraft.bpm
            (binding.secondList).also {
                val linearLayoutManager =
                    MyLinearLayoutManager(bpm, context)
                myLinearLayoutManager = linearLayoutManager
                val noteFormAdapter = NoteFormAdapter(viewModel)

                it.layoutManager = linearLayoutManager
                it.adapter = noteFormAdapter
                it.addItemDecoration(
                    GridLineDecoration(
                        4,
                        ContextCompat.getColor(context, R.color.noteDivider)
                    )
                )

                // This detector is fed only by the interceptor below, and its listener acts only
                // on long presses.
                val gestureDetector = GestureDetector(it.context, ComposeGestureListener(viewModel, binding, it, this))
                val touchListener = object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {

                        // Every intercepted event while not dragging sets unsavedChanges, even a
                        // plain scroll; returning false lets the RecyclerView keep scrolling, so
                        // this listener's onTouchEvent is not invoked.
                        if (!fragment.dragging) {
                            viewModel.unsavedChanges.set(true)
                            gestureDetector.onTouchEvent(event)
                        }

                        // return true -> onTouchEvent will be called next
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
                        println("recycler item on touch")
                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                        TODO("Not yet implemented")
                    }
                }

                it.addOnItemTouchListener(touchListener)
                // Keeps the page strip and form scroll view aligned with the grid and extends the
                // grid at its end.
                it.addOnScrollListener(ComposeScrollListener(viewModel, binding, fragment, noteFormAdapter))
            }

            (binding.firstList).also {
                val layoutManager = LinearLayoutManager(context)
                // 0 is LinearLayoutManager.HORIZONTAL, so page numbers run side by side like the
                // grid columns.
                layoutManager.orientation = 0

                it.layoutManager = layoutManager
                it.adapter = PageNumberAdapter(viewModel)

                // Turns taps on a page number into pageEvent values.
                val touchListener =
                    ComposeTouchListener(viewModel)

                it.addOnItemTouchListener(touchListener)
                // Returning true consumes the strip's own touches, so it does not scroll under the
                // finger; it moves only through scrollBy from the grid's scroll listener.
                it.setOnTouchListener { view: View, _ -> consumeTouch(view) }
            }

            (binding.scrollView).let {
                // The drag is started on this same scroll view in ComposeGestureListener, so the
                // drop arrives here.
                it.setOnDragListener { view, event -> onComposeDrag(fragment, binding, it, view, event) }
            }
            binding.formScrollView.setViewModel(viewModel)
            binding.itemReference.setNoteType(viewModel.melodyType)
            viewModel.setFilesDir(context.filesDir)
        }

        // Observing with viewLifecycleOwner ties each observer to this view's lifetime rather than
        // the fragment's.
        viewModel.photoUriEvent.observe(viewLifecycleOwner, { onMidiUriChanged(fragment, viewModel, it) })
        viewModel.finishEvent.observe(viewLifecycleOwner, { resetScroll(binding, it) })
        viewModel.reloadEvent.observe(viewLifecycleOwner, { resetScrollAndLayout(binding, it) })
        viewModel.noteEvent.observe(viewLifecycleOwner, { onUpdateIgnored(it) })
        viewModel.bpmEvent.observe(viewLifecycleOwner, { scrollToOffset(fragment, it) })
        viewModel.melodyTypeEvent.observe(viewLifecycleOwner, { onMelodyTypeChanged(binding, viewModel, it) })
        viewModel.pageEvent.observe(viewLifecycleOwner, { updateSelection(viewModel, it) })
        viewModel.playbackPosition.observe(viewLifecycleOwner, { onDragOffset(viewModel, fragment, binding, it) })
        viewModel.addPageEvent.observe(viewLifecycleOwner, { onBoundExceeded(viewModel, binding, it) })
        viewModel.logoutEvent.observe(viewLifecycleOwner, { onWelcomeRequested(fragment, it) })
        viewModel.errorMessage.observe(viewLifecycleOwner, { onMaintenanceRequested(fragment, it) })
        viewModel.toastEvent.observe(viewLifecycleOwner, { showToast(fragment, it) })

        // For example, songId "abc" gives "abc.mid", while a blank id gives "NEW.mid";
        // onDraftDiscarded later deletes the draft by this same name.
        val fileName = if (!viewModel.songDraft.songId.isBlank()) "${viewModel.songDraft.songId}.mid" else "NEW.mid"
        viewModel.draftUri = viewModel.getLocalDraftUri(fileName)

        // With no local draft the saved song URI is posted directly; otherwise the dialog's two
        // callbacks choose which URI gets posted.
        if (viewModel.draftUri == null) {
            viewModel.photoUriEvent.value = viewModel.songDraft.midiFileUri
        } else {
            TempFileDialogFragment(
                { _, _ -> onDraftRestored(viewModel) },
                { _, _ -> onDraftDiscarded(viewModel, fileName) })
                .show((fragment.activity as ComposeActivity).supportFragmentManager, "LOCAL_DRAFT_DIALOG")
        }

        // Set after the observers so that onPause and onResume can reach the view model through
        // the binding.
        binding.viewModel = viewModel
        this.viewDataBinding = binding
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Skipped when the binding holds no view model.
        viewDataBinding.viewModel?.stopAll()
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // Skipped while the fragment has no context.
            viewDataBinding.viewModel?.startSongLoad(it)
        }
    }

    private fun navigateToWelcome() {
        activity?.let {
            it.startActivity(WelcomeActivity.newIntent(it))
        }
    }

    /**
     * Returns null if there is no context, the URI cannot be opened or opens to null, parsing
     * throws, or the file has no tracks; use closes the stream whichever way parsing ends.
     */
    private fun loadMidiFromUri(uri: Uri): MidiFile? {
        val inputStream = runCatching { this.context?.contentResolver?.openInputStream(uri) }
            .getOrNull() ?: return null

        val midiFile = inputStream.use { stream ->
            runCatching { MidiFile(stream) }
                .getOrNull()
        }
        return midiFile?.takeIf { it.getTrackCount() >= 1 }
    }

    private fun openMaintenance(message: String) {
        context?.let {
            val intent = SystemMaintenanceActivity.newIntent(it, message)
            // newIntent may return null, and in that case nothing is started.
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    companion object {
        @JvmStatic
        private fun consumeTouch(view: View): Boolean {
            return true
        }

        @JvmStatic
        private fun onComposeDrag(fragment: ComposeFragment, binding: ComposeFragmentBinding, scrollView: NestedScrollView, view: View, event: DragEvent): Boolean {
            return when (event.action) {
                // Leaving the view clears the flag, so a later drop is ignored.
                DragEvent.ACTION_DRAG_EXITED -> {
                    if (fragment.dragging) {
                        fragment.dragging = false
                    }
                    true
                }
                DragEvent.ACTION_DROP -> {
                    if (fragment.dragging) {
                        fragment.dragging = false

                        val touchX = event.x
                        val touchY = event.y
                        val horizontalScrollOffset = binding.formScrollView.scrollX
                        val verticalScrollOffset = binding.scrollView.scrollY

                        val density = scrollView.context.resources.displayMetrics.density
                        val noteWidth = 48 * density
                        val noteHeight = 36 * density

                        // Subtracts one and a half note widths horizontally and half a note height
                        // vertically. At density 2 (width 96, height 72), a touch at (300, 100)
                        // becomes (156, 64).
                        val actualX = touchX - (noteWidth / 2 + noteWidth)
                        val actualY = touchY - noteHeight / 2

                        val focusedView = binding.secondList.findChildViewUnder(actualX, actualY)
                        // Points left of or above the grid origin are dropped without any effect.
                        if (focusedView != null && actualX >= 0 && actualY >= 0) {
                            val recyclerViewOffset = binding.secondList.getChildAdapterPosition(focusedView) * noteWidth
                            // Each column is split into quarter-width pitch slots. Continuing the
                            // example, with the child at position 1 and scrollX 0, (156 - 96) / 24
                            // = 2.5, giving pitch 2; with scrollY 0, line is 64 / 72 = 0.
                            val pitch = ((actualX + horizontalScrollOffset - recyclerViewOffset) / (noteWidth / 4)).toInt()
                            val line = ((actualY + verticalScrollOffset) / noteHeight).toInt()
                            (focusedView as NoteFormView).notifyNotePressed(pitch, line)
                        }
                    }
                    true
                }
                else -> {
                    true
                }
            }
        }

        @JvmStatic
        private fun onMidiUriChanged(fragment: ComposeFragment, viewModel: ComposeViewModel, uri: Uri?) {
            if (uri != null) {
                val midiFile = fragment.loadMidiFromUri(uri)
                if (midiFile != null) {
                    viewModel.loadMidiFile(midiFile)
                }
            }
        }

        @JvmStatic
        private fun resetScroll(binding: ComposeFragmentBinding, intValue: Void?) {
            // Both lists return to position 0, and the form scroll view returns to x 0 while
            // keeping its vertical position.
            binding.secondList.scrollToPosition(0)
            binding.firstList.scrollToPosition(0)
            binding.formScrollView.scrollTo(0, binding.formScrollView.scrollY)
        }

        @JvmStatic
        private fun resetScrollAndLayout(binding: ComposeFragmentBinding, intValue: Void?) {
            // Stopping first keeps a fling still in progress from moving the list again after the
            // jump.
            binding.secondList.stopScroll()
            binding.secondList.scrollToPosition(0)
            binding.firstList.stopScroll()
            binding.firstList.scrollToPosition(0)
            binding.formScrollView.scrollTo(0, binding.formScrollView.scrollY)
        }

        @JvmStatic
        private fun onUpdateIgnored(pitch: NotePitch?) {}

        @JvmStatic
        private fun scrollToOffset(fragment: ComposeFragment, offset: Float?) {
            offset?.let {
                // A null offset leaves the layout manager's scroll factor unchanged.
                fragment.myLinearLayoutManager.setScrollFactor(it)
            }
        }

        @JvmStatic
        private fun onMelodyTypeChanged(binding: ComposeFragmentBinding, viewModel: ComposeViewModel, type: String?) {
            println("change melody type")
            // The type is stored before removeUnsupportedNotes runs, and the whole grid is then
            // rebound so the removed notes disappear.
            binding.viewModel?.melodyType = type!!
            binding.itemReference.setNoteType(type!!)

            viewModel.removeUnsupportedNotes()
            binding.secondList.adapter?.notifyDataSetChanged()
        }

        @JvmStatic
        private fun updateSelection(viewModel: ComposeViewModel, newIndex: Int?) {
            if (!viewModel.isPlaybackPaused.get()) {
                viewModel.isPlaybackPaused.set(true)

                newIndex?.let {
                    viewModel.pageIndex.set(it)
                    viewModel.endPageIndex.set(it)
                }
            } else {
                newIndex?.let {
                    if (it > viewModel.endPageIndex.get() || (it < viewModel.endPageIndex.get() && it > viewModel.pageIndex.get())) {
                        viewModel.endPageIndex.set(it)
                    } else if (it < viewModel.pageIndex.get()) {
                        viewModel.pageIndex.set(it)
                    } else if (it == viewModel.pageIndex.get() || it == viewModel.endPageIndex.get()) {
                        viewModel.pageIndex.set(it)
                        viewModel.endPageIndex.set(it)
                    }
                }
            }
        }

        @JvmStatic
        private fun onDragOffset(viewModel: ComposeViewModel, fragment: ComposeFragment, binding: ComposeFragmentBinding, offset: Double?) {
            offset?.let {
                // Each page spans 480 offset units, so with endPageIndex 1 the end is 960.
                val endTime = (viewModel.endPageIndex.get() + 1) * 60 * 8L

                // Reaching the end of the selected range while isPlaybackPaused is set calls
                // togglePlayback, and the cursor is not moved.
                if (viewModel.isPlaybackPaused.get() && offset >= endTime) {
                    viewModel.togglePlayback()
                } else {
                    val density = fragment.context?.resources?.displayMetrics?.density
                    val noteWidth = 48 * density!!
                    val screenWidth = (noteWidth * 2.5)

                    // 120 offset units map to one note width. At density 2 (width 96, screenWidth
                    // 240) with scrollX 0, offset 480 gives 384; that exceeds 240, so the grid
                    // scrolls 144 px and the divider is pinned at 336. Offset 120 gives 96,
                    // placing the divider at 192.
                    val absoluteOffset = offset / 120.0F * noteWidth
                    val threshold = absoluteOffset - binding.formScrollView.scrollX
                    if (threshold > screenWidth) {
                        binding.secondList.scrollBy((threshold - screenWidth).toInt(), 0)

                        binding.secondDivider.x = (noteWidth + screenWidth).toFloat()
                        binding.footerLayout.x = (noteWidth + screenWidth).toFloat()
                    } else {
                        binding.secondDivider.x = (absoluteOffset + noteWidth).toFloat()
                        binding.footerLayout.x = (absoluteOffset + noteWidth).toFloat()
                    }
                }
            }
        }

        @JvmStatic
        private fun onBoundExceeded(viewModel: ComposeViewModel, binding: ComposeFragmentBinding, value: Void?) {
            println("exceed note form bound")
            // The page strip is refreshed so its item count follows the extended grid.
            viewModel.extendNoteForm()
            binding.firstList.adapter?.notifyDataSetChanged()
        }

        @JvmStatic
        private fun onWelcomeRequested(fragment: ComposeFragment, event: Void?) {
            fragment.navigateToWelcome()
        }

        @JvmStatic
        private fun onMaintenanceRequested(fragment: ComposeFragment, message: String?) {
            fragment.openMaintenance(message!!)
        }

        @JvmStatic
        private fun showToast(fragment: ComposeFragment, messageRes: Int?) {
            // Turns the resource id into text before showing a long toast.
            Toast.makeText(fragment.activity, messageRes?.let { fragment.getString(it) }, Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        private fun onDraftRestored(viewModel: ComposeViewModel) {
            // A restored draft loads through the same photoUriEvent path as a saved song.
            viewModel.photoUriEvent.value = viewModel.draftUri
        }

        @JvmStatic
        private fun onDraftDiscarded(viewModel: ComposeViewModel, fileName: String) {
            // The saved URI is posted first, and the local draft file is then deleted.
            viewModel.photoUriEvent.value = viewModel.songDraft.midiFileUri
            viewModel.deleteLocalDraft(fileName)
        }

        fun create(): ComposeFragment {
            // Returns a new fragment with no arguments bundle.
            return ComposeFragment()
        }
    }

    /**
     * Reads taps on the page strip: the layout position of the touched child is posted to
     * pageEvent unless playback is running, and updateSelection handles it. Returning true
     * intercepts every event, including touches that hit no child.
     */
    private class ComposeTouchListener(val viewModel: ComposeViewModel) : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
            val selectedView = rv.findChildViewUnder(event.x, event.y)

            if (selectedView != null) {
                val adapterPosition = rv.getChildLayoutPosition(selectedView)
                if (!viewModel.isPlaying.get()) {
                    viewModel.pageEvent.value = adapterPosition
                }
            }

            return true
        }

        override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
            TODO("Not yet implemented")
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            TODO("Not yet implemented")
        }
    }

    /**
     * On a long press, maps the touch to a column and pitch slot, asks findNoteBackward for a note
     * there, and starts a drag if one is found.
     */
    private class ComposeGestureListener(val viewModel: ComposeViewModel, val binding: ComposeFragmentBinding,
                                         private val recyclerView: RecyclerView, private val fragment: ComposeFragment
    ): GestureDetector.SimpleOnGestureListener() {

        override fun onLongPress(event: MotionEvent) {

            viewModel.unsavedChanges.set(true)

            val touchX = event.x
            val touchY = event.y

            val horizontalScrollOffset = binding.formScrollView.scrollX

            val density = recyclerView.context!!.resources.displayMetrics.density
            val noteWidth = 48 * density
            val noteHeight = 36 * density
            val recyclerViewOffset = horizontalScrollOffset + touchX
            val offset = (recyclerViewOffset / noteWidth).toInt()

            val pitch = ((recyclerViewOffset - offset * noteWidth) / (noteWidth / 4)).toInt()
            val line = (touchY / noteHeight).toInt()
            val indexPair = viewModel.findNoteBackward(offset * 4 + pitch, line)

            // A drag starts only when a note was found and isPlaybackPaused is false.
            if (indexPair.first && !viewModel.isPlaybackPaused.get()) {
                // The flag is set before the drag starts, so the grid interceptor stops feeding
                // the detector while it runs.
                fragment.dragging = true

                // vibrate
                recyclerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

                val shadowView = binding.editingNote
                val shadow = ItemDragShadowBuilder(shadowView)
                // The drag carries no clip data, only a shadow of the editingNote view, and
                // onComposeDrag handles it.
                binding.scrollView.startDragAndDrop(null, shadow, null, 0)
                val noteView = binding.secondList.findChildViewUnder(touchX, touchY) as NoteFormView
                // The pitch at the pressed line and the found note index become the drag's
                // starting EditAction.
                val startItem = noteView.getPitchAt(line)
                val startPoint =
                    EditHistory.EditAction(indexPair.second, startItem, false)
                viewModel.startDrag(startPoint)
            }
        }
    }

    private class ComposeScrollListener(val viewModel: ComposeViewModel, val binding: ComposeFragmentBinding,
                                        val fragment: ComposeFragment, val adapter: NoteFormAdapter
    ): RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The grid is extended only once scrolling stops and findLastCompletelyVisibleItemPosition() equals the last adapter
                // position.
                if (isAtLastItem()) {
                    viewModel.extendNoteForm()
                    // The strip is refreshed after extending so its page count matches the grid.
                    binding.firstList.adapter?.notifyDataSetChanged()
                }
            }
        }

        override fun onScrolled(parent: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(parent, dx, dy)

            // The grid's pixel delta is applied unchanged to the strip and the form scroll view,
            // so all three move together.
            binding.firstList.scrollBy(dx, dy)
            binding.formScrollView.scrollBy(dx, dy)
        }

        private fun isAtLastItem(): Boolean {
            // When no item is completely visible, findLastCompletelyVisibleItemPosition returns
            // -1, so an empty adapter (itemCount - 1 = -1) also counts as the last item and
            // triggers an extension.
            return fragment.myLinearLayoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1
        }
    }
}
