/*
 * Shows a paged list of PackageSimple rows in a RecyclerView, with fixed section headers at
 * adapter positions 0 and 2. getItemViewType marks those two positions as HEADER_VIEW,
 * onCreateViewHolder inflates a header or item binding for the reported type, and onBindViewHolder
 * either sets a header title or binds the list element at the same index. Item holders act as
 * click listener for the row and several child views, and send each tap to one of the four
 * constructor callbacks according to the tapped view's id. DIFF_CALLBACK lets the paged list
 * detect changed rows by package id and equality.
 */
package app.packages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.PackageSimple
import app.databinding.PackageItemBinding
import app.databinding.PackageHeaderBinding

/**
 * Paged adapter for a list of [PackageSimple] items with section headers at positions 0 and 2.
 */
class HeaderPackageAdapter(
        private val click: (PackageSimple) -> Unit,
        private val playPackage: (PackageSimple) -> Unit,
        private val onClickLockIcon: (PackageSimple) -> Unit,
        private val onClickTalreVexIcon: (PackageSimple) -> Unit
) : PagedListAdapter<PackageSimple, HeaderPackageAdapter.PackageViewHolder>(DIFF_CALLBACK) {
    /**
     * The ordinals of these constants are the integer view types passed from getItemViewType to
     * onCreateViewHolder.
     */
    enum class ViewType { HEADER_VIEW, ITEM_VIEW }
    /**
     * One holder class serves both row kinds; isHeader tells whether binding is a
     * PackageHeaderBinding or a PackageItemBinding, and the bind methods cast to match.
     */
    inner class PackageViewHolder(
            private val binding: ViewDataBinding,
            private val isHeader: Boolean
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Last package passed to bind; it stays null in header holders, so onClick does nothing
         * for them.
         */
        private var item: PackageSimple? = null
        private var titleVisible = false;

        init {
            // Only item rows get listeners, because the cast below would throw on a header
            // binding.
            if (!isHeader) {

                (binding as PackageItemBinding).apply {
                    root.setOnClickListener(this@PackageViewHolder)
                    lockedIcon.setOnClickListener(this@PackageViewHolder)
                    ivPlayPlaylist.setOnClickListener(this@PackageViewHolder)
                    ivTalreVex.setOnClickListener(this@PackageViewHolder)
                    downloadIcon.setOnClickListener(this@PackageViewHolder)
                    chkPackage.setOnClickListener(this@PackageViewHolder)

                }
            }
        }

        fun bind(packageSimple: PackageSimple) {
            item = packageSimple
            // Data binding variable ids: 32 is the package item, 26 the check visibility
            binding.setVariable(32, packageSimple)
            binding.setVariable(26, titleVisible)
            // Applies the variables now rather than on the next frame, so a recycled row shows the
            // new package before it is drawn.
            binding.executePendingBindings()
        }

        /**
         * Called only for positions 0 and 2, which getItemViewType maps to header holders, so the
         * cast matches the inflated binding.
         */
        fun bindTitle(title: String) {
            (binding as PackageHeaderBinding).apply {
                textHeader.text = title
            }
        }

        override fun onClick(v: View) {
            item?.let { item ->
                when (v.id) {
                    R.id.iv_private_lock -> onClickLockIcon(item)
                    R.id.iv_muro_box -> onClickTalreVexIcon(item)
                    R.id.iv_play_playlist -> playPackage(item)
                    else -> click(item)
                }
            }
        }

    }

    /**
     * Allows the RecyclerView to determine which items have changed when the [PagedList]
     * is updated.
     */
    companion object {
        /**
         * Rows count as the same item when packageId matches; their contents are compared with ==,
         * which calls PackageSimple.equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PackageSimple>() {
            override fun areItemsTheSame(oldItem: PackageSimple, newItem: PackageSimple): Boolean =
                    oldItem.packageId == newItem.packageId

            override fun areContentsTheSame(oldItem: PackageSimple, newItem: PackageSimple): Boolean =
                    oldItem == newItem

            // Returning null means no partial payload, so a changed row is rebound in full through
            // onBindViewHolder.
            override fun getChangePayload(oldItem: PackageSimple, newItem: PackageSimple): Any? = null
        }
    }

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        // Header positions never read getItem; every other position binds the element at that same
        // index, e.g. position 1 binds element 1 and position 3 binds element 3. If getItem
        // returns null, as for an entry the paged list has not loaded yet, the bind is skipped.
        when (position) {
            0 -> holder.bindTitle(holder.itemView.context.getString(R.string.my_playlist_title_offline))
            2 -> holder.bindTitle(holder.itemView.context.getString(R.string.my_playlist_title_device))
            else -> getItem(position)?.let {
                holder.bind(it)
            }
        }

    }

    /**
     * Creates and inflates the header or item view for the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val holder: PackageViewHolder = when (viewType) {
            ViewType.HEADER_VIEW.ordinal -> {
                PackageViewHolder(
                        PackageHeaderBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                        ),
                        true
                )
            }
            ViewType.ITEM_VIEW.ordinal -> {
                PackageViewHolder(
                        PackageItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                        ),
                        false
                )
            }
            else -> {
                // Only the two ordinals from getItemViewType are expected; any other value aborts
                // view creation.
                throw IllegalArgumentException("Illegal value for viewType")
            }
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // Example: positions 0 and 2 give HEADER_VIEW (ordinal 0); positions 1, 3, 4 and beyond
        // give ITEM_VIEW (ordinal 1).
        if (position == 0 || position == 2)
            return ViewType.HEADER_VIEW.ordinal
        return ViewType.ITEM_VIEW.ordinal
    }

}
