/*
 * Builds an export screen of three vertical lists (five PDF layouts, one MIDI entry and five DXF
 * layouts) driven by a view model from ExportSongActivity. Taps are ignored while the view model's
 * loading flag is set or no song is selected. A PDF tap only posts the song and option pair to
 * pendingExport, whereas MIDI and DXF taps call the view model's export methods directly with the
 * app's files directory. The fragment also installs its toolbar as the activity's action bar with
 * a close icon.
 */
package com.torvofen.muro.talrevex.home.mycompose.export

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvofen.muro.talrevex.R
import app.databinding.ExportSongFragBinding
import app.export.ExportOption

class ExportSongFragment : Fragment() {

    /**
     * Filled once in onCreateView; the click listeners index these lists by adapter position, so
     * each list's order must match its adapter's rows.
     */
    private lateinit var exportItemPDF: ArrayList<ExportOption>
    private lateinit var exportItemAudio: ArrayList<ExportOption>
    private lateinit var exportItemDXF: ArrayList<ExportOption>

    private lateinit var recyclerviewPDF: RecyclerView
    private lateinit var recyclerviewAudio: RecyclerView
    private lateinit var recyclerviewDXF: RecyclerView

    private lateinit var binding: ExportSongFragBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val mBinding = ExportSongFragBinding.inflate(inflater, container, false)
        val viewModel = (activity as ExportSongActivity).createViewModel()

        // Binding names do not follow the code's order: audio goes in firstList, DXF in secondList
        // and PDF in thirdList.
        recyclerviewPDF = mBinding.thirdList
        recyclerviewAudio = mBinding.firstList
        recyclerviewDXF = mBinding.secondList

        recyclerviewPDF.layoutManager =
            LinearLayoutManager(context)
        recyclerviewAudio.layoutManager =
            LinearLayoutManager(context)
        recyclerviewDXF.layoutManager =
            LinearLayoutManager(context)

        // Fixed size is declared because none of the item lists is changed after this method fills
        // them.
        recyclerviewPDF.setHasFixedSize(true)
        recyclerviewAudio.setHasFixedSize(true)
        recyclerviewDXF.setHasFixedSize(true)

        exportItemPDF = arrayListOf(
            ExportOption.K15_PDF,
            ExportOption.GI20_PDF,
            ExportOption.GI30_PDF,
            ExportOption.WG20_PDF,
            ExportOption.GI30F_PDF
        )
        exportItemAudio = arrayListOf(
            ExportOption.MIDI
        )
        exportItemDXF = arrayListOf(
            ExportOption.K15_DXF,
            ExportOption.GI20_DXF,
            ExportOption.GI30_DXF,
            ExportOption.WG20_DXF,
            ExportOption.GI30F_DXF
        )

        val pdfItems = ExportPdfListAdapter(exportItemPDF)
        val audioItems = ExportAudioAdapter(exportItemAudio)
        // DXF options use ExportPdfAdapter, while PDF options use ExportPdfListAdapter.
        val dxfItems = ExportPdfAdapter(exportItemDXF)

        // Sets the adapter of the RecyclerView
        recyclerviewPDF.adapter = pdfItems
        recyclerviewAudio.adapter = audioItems
        recyclerviewDXF.adapter = dxfItems

        // Sets the Listener on the Adapter
        pdfItems.setDataListener(object : ExportPdfListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The loading check keeps a second tap from starting another export while one is
                // running.
                if (viewModel.loading.get()) return

                viewModel.selectedSong.get()?.let {
                    // No export happens here; tapping row 1, for example, sets pendingExport to
                    // the pair (song, GI20_PDF).
                    viewModel.pendingExport.value =
                        it to exportItemPDF[position]
                }
            }
        })

        audioItems.setDataListener(object : ExportAudioAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (viewModel.loading.get()) return

                viewModel.selectedSong.get()?.let {
                    // The audio list has a single row, so the position is not needed.
                    viewModel.exportMidi(
                        it,
                        activity!!.filesDir
                    )
                }
            }
        })

        dxfItems.setDataListener(object : ExportPdfAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (viewModel.loading.get()) return

                viewModel.selectedSong.get()?.let {
                    // The tapped row picks the format, so row 4 exports the song as GI30F_DXF.
                    viewModel.exportSong(
                        it,
                        activity!!.filesDir,
                        exportItemDXF[position]
                    )
                }
            }
        })

        (activity as ExportSongActivity).setSupportActionBar(mBinding.toolBar)
        (activity as ExportSongActivity).supportActionBar
            ?.setDisplayHomeAsUpEnabled(true)
        (activity as ExportSongActivity).supportActionBar
            ?.setHomeAsUpIndicator(R.drawable.ic_close)
        (activity as ExportSongActivity).supportActionBar
            ?.setHomeActionContentDescription(R.string.screen_reader_cancel)
        mBinding.viewModel = viewModel

        binding = mBinding
        binding.viewModel = viewModel

        return binding.root
    }

    companion object {

        fun newInstance() =
            ExportSongFragment()
    }
}
