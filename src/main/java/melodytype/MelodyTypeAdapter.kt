package melodytype

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MelodyTypeItemBinding

/**
 * Horizontal row of melody-type chips over a [MelodyTypeSelectionViewModel]: a tap toggles the
 * chip's type in the selection, and the chips show the selection as it stands.
 */
class MelodyTypeAdapter(private val viewModel: MelodyTypeSelectionViewModel) :
    RecyclerView.Adapter<MelodyTypeAdapter.MelodyTypeViewHolder>() {
    private val melodyTypes: List<String> = viewModel.melodyTypes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MelodyTypeViewHolder =
        MelodyTypeViewHolder(MelodyTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MelodyTypeViewHolder, position: Int) {
        holder.bind(melodyTypes[position])
    }

    override fun getItemCount(): Int = melodyTypes.size

    /** Redraws every chip from the current selection. */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    inner class MelodyTypeViewHolder(private val binding: MelodyTypeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(type: String) {
            // Variable ids of item_melody_type: 53 selected, 54 typeName.
            binding.setVariable(53, viewModel.isSelected(type))
            binding.setVariable(54, type)
            binding.executePendingBindings()
            binding.root.setOnClickListener {
                viewModel.toggle(type)
                refresh()
            }
        }
    }
}
