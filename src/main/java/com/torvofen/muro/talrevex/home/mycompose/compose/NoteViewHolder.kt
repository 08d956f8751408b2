/*
 * Binds one row of the note grid and turns touches on its NoteFormView into edits in
 * ComposeViewModel. The press listener maps the touched pitch to an index with a mapping chosen by
 * melody type. It then looks for nearby notes with findNoteForward and findNoteBackward. Taps
 * record edits through addEditAction, and drags go through applyDragAction. bind refreshes the
 * title and the note set each time the adapter reuses the holder.
 */
package com.torvofen.muro.talrevex.home.mycompose.compose

import androidx.recyclerview.widget.RecyclerView
import app.adapter.NotePitch
import app.adapter.EnumMappingKt.indexOfA
import app.adapter.EnumMappingKt.indexOfB
import app.adapter.EnumMappingKt.indexOfC
import app.adapter.EnumMappingKt.indexOfD
import app.adapter.EnumMappingKt.indexOfE
import app.adapter.EnumMappingKt.indexOfF
import app.databinding.MultiViewItemBinding
import com.torvofen.muro.talrevex.util.NoteFormView
import java.util.HashSet

class NoteViewHolder(
    private val binding: MultiViewItemBinding,
    private val viewModel: ComposeViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once in init and kept for the holder's lifetime; it reads absoluteAdapterPosition at
     * press time, so a recycled holder targets its current row.
     */
    private val notePressListener: NoteFormView.OnNotePressListener

    init {
        // The binding's root must be a NoteFormView, or this cast throws ClassCastException when
        // the holder is built.
        val noteFormView = binding.root as NoteFormView
        notePressListener = object : NoteFormView.OnNotePressListener {
            override fun onPressNote(column: Int, pitch: NotePitch, isDrag: Boolean) {
                // The row's base index is a multiple of 4, and the pressed column is added to it.
                // For example, absoluteAdapterPosition of 3 gives 12, and column 2 targets 14.
                val noteIndex = absoluteAdapterPosition * 4
                val melodyType = viewModel.melodyType
                // Each known melodyType string picks its own mapping; any other value falls back
                // to indexOfA, the same mapping as "GI20".
                val instrumentUuid = when (melodyType) {
                    "K15" -> indexOfD(pitch)
                    "GI20" -> indexOfA(pitch)
                    "GI30" -> indexOfB(pitch)
                    "MB40" -> indexOfE(pitch)
                    "WG20" -> indexOfF(pitch)
                    "GI30F" -> indexOfC(pitch)
                    else -> indexOfA(pitch)
                }
                if (!isDrag) {//touch
                    // When this is true, a tap only clears the page selection and edits nothing.
                    if (viewModel.isPlaybackPaused.get()) {
                        viewModel.reset()
                    } else {
                        // The first two searches start at the row base noteIndex, and only
                        // foundBackward1 adds the pressed column.
                        val foundForward = viewModel.findNoteForward(noteIndex, instrumentUuid)
                        val foundBackward = viewModel.findNoteBackward(noteIndex, instrumentUuid)
                        val foundBackward1 = viewModel.findNoteBackward(
                            noteIndex + column,
                            instrumentUuid
                        )
                        // With no note found either way from the row base, an action flagged true
                        // is recorded at the row base. Otherwise an action flagged false is
                        // recorded at the note found backward from the pressed column. If there is
                        // no such note, nothing is recorded.
                        if (!foundForward.first && !foundBackward.first) {
                            val action = EditHistory.EditAction(noteIndex, pitch, true)
                            viewModel.addEditAction(action)
                        } else {
                            if (foundBackward1.first) {
                                val action =
                                    EditHistory.EditAction(foundBackward1.second, pitch, false)
                                viewModel.addEditAction(action)
                            }
                        }
                    }
                } else {//drag
                    var index = noteIndex + column
                    val foundBackward = viewModel.findNoteBackward(index, instrumentUuid)
                    val foundForward = viewModel.findNoteForward(index, instrumentUuid)
                    // No note lies on either side of the pressed cell, so an action flagged true
                    // is applied at that cell with the second argument false.
                    if (!foundForward.first && !foundBackward.first) {//nothing found
                        val action = EditHistory.EditAction(index, pitch, true)
                        viewModel.applyDragAction(action, false)
                    } else {
                        if (foundBackward.first) {//found a backward
                            //means add forward
                            index = foundBackward.second + 4
                            val foundForward2 = viewModel.findNoteForward(index, instrumentUuid)
                            if (!foundForward2.first) {
                                val action = EditHistory.EditAction(index, pitch, true)
                                viewModel.applyDragAction(action, false)
                            } else {
                                viewModel.applyDragAction(null, true)
                            }
                        } else {
                            //only found a forward, means ignore all backward notes, and not act any action
                            viewModel.applyDragAction(null, true)
                        }
                    }


                }
            }

        }
        noteFormView.setNotePressListener(notePressListener)
        // The title is set at construction so the row shows it before the first bind.
        binding.setTitle(viewModel.melodyType)
    }

    fun bind(noteHashMap: HashSet<NotePitch>) {
        // The title is re-set only when melodyType differs from the one this holder last showed,
        // so an unchanged title leaves the binding alone.
        if (binding.getTitle() != viewModel.melodyType) {
            binding.setTitle(viewModel.melodyType)
        }
        // generated binding variable id of the note set
        binding.setVariable(25, noteHashMap)
        // Applies the new values at once instead of on the next frame, so a recycled row never
        // draws with the previous row's notes.
        binding.executePendingBindings()
    }
}
