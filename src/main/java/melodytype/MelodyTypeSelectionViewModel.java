package melodytype;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.adapter.BaseViewModel;
import app.muro2.MuroRepository;

/**
 * The melody-type filter the library screens share (one instance, held by the home screen): which
 * music-box models (GI20, MB40, GI30, GI30F, K15, WG20) the song and package lists are limited to.
 * "ALL" stands for every model and is what a new selection holds.
 */
public final class MelodyTypeSelectionViewModel extends BaseViewModel {
    /** Every model code the backend filters by, in the order the chips show them after "ALL". */
    public static final List<String> MELODY_TYPES = Collections.unmodifiableList(
            Arrays.asList("GI20", "MB40", "GI30", "GI30F", "K15", "WG20"));
    public static final String ALL = "ALL";

    private final Set<String> selected = new LinkedHashSet<>();
    private final MutableLiveData<List<String>> selectedStyles = new MutableLiveData<>();

    public MelodyTypeSelectionViewModel(Application application, MuroRepository muroRepository) {
        super(application);
    }

    /** The chips to show: "ALL" first, then each model. */
    public List<String> getMelodyTypes() {
        List<String> types = new ArrayList<>();
        types.add(ALL);
        types.addAll(MELODY_TYPES);
        return types;
    }

    /** The codes the lists are filtered by: every model while "ALL" is chosen. */
    public List<String> getSelectedMelodyTypes() {
        return this.selected.isEmpty() ? MELODY_TYPES : new ArrayList<>(this.selected);
    }

    /** Posts getSelectedMelodyTypes() each time the selection changes. */
    public LiveData<List<String>> getSelectedStyles() {
        return this.selectedStyles;
    }

    public boolean isSelected(String type) {
        return ALL.equals(type) ? this.selected.isEmpty() : this.selected.contains(type);
    }

    /**
     * "ALL" clears the chosen models; a model is added or taken away, and taking the last one away
     * goes back to "ALL".
     */
    public void toggle(String type) {
        if (ALL.equals(type)) {
            if (this.selected.isEmpty()) {
                return;
            }
            this.selected.clear();
        } else if (!this.selected.remove(type)) {
            this.selected.add(type);
        }
        this.selectedStyles.setValue(getSelectedMelodyTypes());
    }
}
