/*
 * Shows a paged list of PackageSimple rows in a RecyclerView without section headers.
 * getItemViewType reports ITEM_VIEW for every position, so each holder is built from
 * PackageItemBinding and bound to the list element at its own position. Item holders listen for
 * taps on the row and several child views. onClick sends each tap to one of the constructor
 * callbacks and reads the subscription state from AppSettings at the moment of the tap.
 * DIFF_CALLBACK lets the paged list detect changed rows by package id and equality.
 */
package app.packages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.subscription.AppSettings
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.PackageSimple
import app.databinding.PackageItemBinding
import app.databinding.PackageHeaderBinding

/**
 * Paged adapter for a list of [PackageSimple] items.
 */
class PackageAdapter(
        private val click: (PackageSimple) -> Unit,
        private val playPackage: (PackageSimple) -> Unit,
        private val onClickLockIcon: (PackageSimple) -> Unit,
        private val onClickTalreVexIcon: (PackageSimple) -> Unit,
        private val showSubscriptionTalreVex: () -> Unit
) : PagedListAdapter<PackageSimple, PackageAdapter.PackageViewHolder>(DIFF_CALLBACK) {
    /**
     * The ordinals serve as the integer view types; getItemViewType returns only ITEM_VIEW.
     */
    enum class ViewType { HEADER_VIEW, ITEM_VIEW }
    /**
     * The header flag decides whether the holder wires click listeners; binding must be a
     * PackageItemBinding whenever isHeader is false.
     */
    inner class PackageViewHolder(
            private val binding: ViewDataBinding,
            private val isHeader: Boolean
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Package most recently passed to bind; onClick does nothing while it is null.
         */
        private var item: PackageSimple? = null

        init {
            // Header holders wrap a PackageHeaderBinding, so this cast would throw for them.
            // Only item rows get click listeners.
            if (!isHeader) {

                (binding as PackageItemBinding).apply {
                    root.setOnClickListener(this@PackageViewHolder)
                    ivPlayPlaylist.setOnClickListener(this@PackageViewHolder)
                    lockedIcon.setOnClickListener(this@PackageViewHolder)
                    ivTalreVex.setOnClickListener(this@PackageViewHolder)
                    downloadIcon.setOnClickListener(this@PackageViewHolder)
                }
            }
        }

        fun bind(packageSimple: PackageSimple) {
            item = packageSimple
            // 32 is the data binding variable id of the package item
            binding.setVariable(32, packageSimple)
            // Forces the binding to apply now, so a recycled row shows the new package before it
            // is drawn.
            binding.executePendingBindings()
        }

        override fun onClick(v: View) {
            item?.let { item ->
                if (AppSettings.isSubscribed().value == true) {
                    // With a subscription, the play button gets its own case and goes to
                    // playPackage.
                    when (v.id) {
                        R.id.iv_private_lock -> onClickLockIcon(item)
                        R.id.iv_muro_box -> onClickTalreVexIcon(item)
                        R.id.iv_play_playlist -> playPackage(item)
                        else -> click(item)
                    }
                } else {
                    // Without a subscription the play button has no case of its own, so a tap on
                    // it falls through to click like any other registered view.
                    when (v.id) {
                        R.id.iv_private_lock -> onClickLockIcon(item)
                        R.id.iv_muro_box -> onClickTalreVexIcon(item)
                        else -> click(item)
                    }
                }
            }
        }
    }

    /**
     * Allows the RecyclerView to determine which items have changed when the [PagedList]
     * is updated.
     */
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PackageSimple>() {
            // The same package id marks the same row; content equality uses ==, which calls
            // PackageSimple.equals.
            override fun areItemsTheSame(oldItem: PackageSimple, newItem: PackageSimple): Boolean =
                    oldItem.packageId == newItem.packageId

            override fun areContentsTheSame(oldItem: PackageSimple, newItem: PackageSimple): Boolean =
                    oldItem == newItem

            // No payload is produced, so changed rows are rebound in full.
            override fun getChangePayload(oldItem: PackageSimple, newItem: PackageSimple): Any? = null
        }
    }

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        // getItem can return null for an entry the paged list has not loaded yet, and then the
        // bind is skipped.
        val playList = getItem(position)
        playList?.let {
            holder.bind(it)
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
                // Any view type other than the two ordinals aborts view creation.
                throw IllegalArgumentException("Illegal value for viewType")
            }
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {

        // Every position maps to ITEM_VIEW, so position 0 is an ordinary package row rather than a
        // header.
        return ViewType.ITEM_VIEW.ordinal
    }

}
