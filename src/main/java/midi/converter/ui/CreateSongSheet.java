package midi.converter.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.adapter.MusicUtils;

import app.databinding.LayoutCreateComposeBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvofen.muro.talrevex.R;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapePathModel;

/**
 * Bottom sheet offering four ways to create a song; it runs dismiss() after any tap.
 */
public final class CreateSongSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public interface Listener {

        void onCreateInApp();
        void onCreateFromMidi();
        void onCreateFromInternet();
        void onCreateFromQrCode();
    }

    private Listener listener;
    
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutCreateComposeBinding binding = LayoutCreateComposeBinding.inflate(inflater, container, false);
        binding.titleView.setOnClickListener(this);
        binding.extraView.setOnClickListener(this);
        binding.descriptionView.setOnClickListener(this);
        binding.subtitleView.setOnClickListener(this);
        binding.dateView.setOnClickListener(this);
        ShapePathModel shapeAppearanceModel = new ShapePathModel();
        // One 8 dp value, converted to pixels for this fragment, is passed to both setTopLeftCorner and setTopRightCorner.
        RoundedCornerTreatment topLeftCorner = new RoundedCornerTreatment( MusicUtils.fragmentDpToPx(this, 8f) );
        shapeAppearanceModel.setTopLeftCorner(topLeftCorner);
        shapeAppearanceModel.setTopRightCorner(topLeftCorner);
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        // When getContext() returns null the background gets no tint.
        Context context = getContext();
        if (context != null) {
            backgroundDrawable.setTint( ContextCompat.getColor(context, R.color.bgWhite) );
        }
        binding.getRoot().setBackground(backgroundDrawable);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Each handled id is forwarded only when a listener is set; without one, a tap just
        // reaches dismiss().
        switch (v.getId()) {
            case R.id.tv_create_from_midi:
                if (listener != null) {
                    listener.onCreateFromMidi();
                }
                break;
            case R.id.tv_create_from_internet:
                if (listener != null) {
                    listener.onCreateFromInternet();
                }
                break;
            case R.id.tv_create_from_qr_code:
                if (listener != null) {
                    listener.onCreateFromQrCode();
                }
                break;
            case R.id.tv_create_in_app:
                if (listener != null) {
                    listener.onCreateInApp();
                }
                break;
        }
        // Runs for every click, including ids that match no case.
        dismiss();
    }

    /**
     * Passing null stops forwarding; clicks still reach dismiss().
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
