/*
 * Shows the playlist edit screen for EditPackageActivity, binding the activity's view model to the
 * layout and using the layout's toolbar as the action bar. It adds the edit_playlist menu and
 * updates the image view whenever the view model emits a photo URI.
 */
package com.torvofen.muro.talrevex.home.songlist.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.AbstractEditPackageBinding
import com.torvofen.muro.talrevex.R

internal class EditPackageFragment : Fragment() {

    companion object {
        fun create(): EditPackageFragment {
            return EditPackageFragment()
        }
    }

    private lateinit var viewDataBinding: AbstractEditPackageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required so that the framework calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_playlist, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val viewDataBinding = AbstractEditPackageBinding.inflate(inflater, container, false)
        val activity = (this.activity as EditPackageActivity)
        val viewModel = activity.viewModel
        // Observing with viewLifecycleOwner ties the observer to this view, so the observer is
        // removed when the view is destroyed and is not added twice when the view is recreated.
        viewModel.photoUriEvent.observe(viewLifecycleOwner, {
            viewDataBinding.imageView.setImageURI(it)
        })
        viewDataBinding.setViewModel(viewModel)
        this.viewDataBinding = viewDataBinding
        activity.let {
            it.setSupportActionBar(viewDataBinding.toolbar)
            it.supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
            }
        }
        return viewDataBinding.root
    }

}
