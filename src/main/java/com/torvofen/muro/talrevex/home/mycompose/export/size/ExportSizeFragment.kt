/*
 * Shows four paper formats in a list and, when one is tapped, asks the host activity's shared view
 * model to export the current song at that size into the app's files directory. The fragment must
 * be hosted by ExportSizeActivity, because it casts its activity to get the view model and to
 * install its toolbar as the action bar. A tap does nothing while the view model reports loading,
 * or when the song or export data is not yet available.
 */
package com.torvofen.muro.talrevex.home.mycompose.export.size

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvofen.muro.talrevex.R
import app.databinding.ExportSizeFragBinding
import export.PaperFormat

class ExportSizeFragment : Fragment() {
    private lateinit var recyclerviewSize: RecyclerView
    /**
     * The order here must match the adapter's rows, because onItemClick looks up the format by the
     * tapped position.
     */
    private lateinit var exportItemSize: ArrayList<PaperFormat>
    private lateinit var binding: ExportSizeFragBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = ExportSizeFragBinding.inflate(inflater, container, false)

        val exportSizeActivity = activity as ExportSizeActivity
        val exportSizeViewModel = exportSizeActivity.exportViewModel

        recyclerviewSize  = binding.recyclerView
        recyclerviewSize.layoutManager = LinearLayoutManager(context)
        recyclerviewSize.setHasFixedSize(true)

        // With this order, position 0 is US_Letter and position 3 is A3.
        exportItemSize   = arrayListOf(PaperFormat.US_Letter, PaperFormat.US_Legal, PaperFormat.A4, PaperFormat.A3)

        val exportSizeAdapter = ExportSizeAdapter(exportItemSize)
        recyclerviewSize.adapter = exportSizeAdapter

        val fragment = this
        exportSizeAdapter.setListener(object : ExportSizeAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // A tap during an ongoing load returns early, so it cannot issue a second export
                // request.
                if (exportSizeViewModel.loading.get()) {
                    return
                }

                // If either value is null, the click ends silently. Otherwise, tapping the third
                // row (position 2) exports with PaperFormat.A4.
                val song = exportSizeViewModel.songSimple.get() ?: return
                val exportData = exportSizeViewModel.exportData.get() ?: return
                // The !! throws if the fragment is no longer attached when the click arrives.
                val outDir = fragment.activity!!.filesDir
                val vectorSize = fragment.exportItemSize[position]
                exportSizeViewModel.requestExport(song, outDir, vectorSize, exportData)
            }
        })

        (activity as ExportSizeActivity).setSupportActionBar(binding.toolbar)

        val sab = (activity as ExportSizeActivity).supportActionBar
        if (sab != null) {
            sab.setDisplayHomeAsUpEnabled(true)
        }

        val aBar = (activity as ExportSizeActivity).supportActionBar
        aBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        aBar?.setHomeActionContentDescription(R.string.screen_reader_cancel)

        binding.viewModel = exportSizeViewModel
        binding.viewModel = exportSizeViewModel
        return binding.root
    }

    companion object {
        fun createInstance(): ExportSizeFragment {
            val fragment = ExportSizeFragment()
            return fragment
        }
    }
}
