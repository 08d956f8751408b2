/*
 * Shows a non-paged song list for the BrowseRequest in its arguments, using SongAdapter2 and the
 * view model of the host PlayingSongListActivity. The request goes to the view model once, after
 * the observers are registered. The action bar titles follow the queue title, or the package name
 * and owner when package details arrive. An add-to-other-package event opens
 * SelectPackageActivity, and long-click and edit actions are forwarded to the view model.
 */
package com.torvofen.muro.talrevex.home.player.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvofen.muro.talrevex.api.PackageDetail
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.home.mypackage.select.SelectPackageActivity
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest
import app.databinding.FragmentPlayingSongListBinding
import songlist.SongAdapter2
import app.adapter.FragmentArgs
import app.adapter.ActivityUtilsKt.setActionBarTitles

class PlayingSongListFragment : Fragment() {

    /**
     * Assigned in onCreateView. songActionListener reads it, so row callbacks depend on that
     * having run.
     */
    private lateinit var vm: PlayingSongListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentPlayingSongListBinding.inflate(inflater, container, false)
        val meta = FragmentArgs.getBrowseRequest(this)

        with(binding.recyclerView){
            layoutManager = LinearLayoutManager(this.context)
            // songActionListener is a property initialiser and is set when the fragment is built,
            // so it is not null here.
            adapter = SongAdapter2(null, songActionListener)

        }

        val activity = this.activity as PlayingSongListActivity
        vm = activity.viewModel
        binding.viewModel = vm
        vm.queueTitle.observe(viewLifecycleOwner){onTitleChanged(activity, it)}
        vm.packageDetail.observe(viewLifecycleOwner){onPackageDetailChanged(activity, it)}
        vm.addToOtherPackageEvent.observe(viewLifecycleOwner, this::onSongClicked)
        // setMeta runs after the observers are attached, so the values that follow from it reach
        // them.
        vm.setMeta(meta)
        activity.setSupportActionBar(binding.toolbar2)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        return binding.root

    }

    companion object {
        fun newInstance(meta: BrowseRequest): Fragment {
            val fragment = PlayingSongListFragment()
            return FragmentArgs.withBrowseRequest(fragment, meta)
        }
    }

    private fun onSongClicked(song: SongSimple?) {
        openSelectPackage(song)
    }

    private fun openSelectPackage(song: SongSimple?) {
        if (context != null && song != null) {
            startActivity(SelectPackageActivity.newIntent(context!!, song))
        }
    }

    private fun onPackageDetailChanged(activity: PlayingSongListActivity, it: PackageDetail?) {
        // A null detail leaves the titles as they are. Otherwise the package name and owner name
        // are passed to setActionBarTitles.
        it?.let { pack ->
            setActionBarTitles(activity,  pack.packageName, pack.ownerName)
        
        }
    }

    private fun onTitleChanged(activity: PlayingSongListActivity, title: String?) {
        // A null title becomes "", and the second text is always cleared.
        setActionBarTitles(activity, title ?: "", "")

    }

    /**
     * Long click and edit forward to vm. onMoreAction is left empty, so that action has no effect
     * on this screen.
     */
    private val songActionListener = object: SongAdapter2.SongItemInteractCallback{
        override fun onLongClickSong(songSimple: SongSimple) {
            vm.run {
        addToOtherPackage(songSimple)
        }
        }

        override fun onEditSong(songSimple: SongSimple) {
            vm.run {
        selectSong(songSimple)
        }
        }

        override fun onMoreAction(songSimple: SongSimple) {
        }

    }

}
