/*
 * Abstract data binding for the midi_converter_frag layout that holds a MidiConverterViewModel.
 * Its static inflate methods inflate that layout through the data binding library and return the
 * binding for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import midi.converter.ui.MidiConverterViewModel;

public abstract class MidiConverterFragBinding extends ViewDataBinding {

    /**
     * Stays null until assigned; getViewModel returns it as is.
     */
    protected MidiConverterViewModel mViewModel;

    protected MidiConverterFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(MidiConverterViewModel viewModel);

    public MidiConverterViewModel getViewModel() {
        return mViewModel;
    }

    public static MidiConverterFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MidiConverterFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id passed here fixes which layout is inflated, whatever component is given.
        return ViewDataBinding.<MidiConverterFragBinding>inflateInternal(inflater, R.layout.midi_converter_frag, root, attachToRoot, component);
    }
}
