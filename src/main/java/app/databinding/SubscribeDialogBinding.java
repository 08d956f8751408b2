/*
 * Maps the 31 id-bearing views of the subscribe dialog into the fields of ContentFormBinding, with
 * the root at slot 0. No view carries a binding expression, so executeBindings only clears
 * dirtyFlags and never reads the LanguageViewModel. setViewModel only stores the model in the
 * inherited viewModel field. It marks no dirty bit and registers nothing, so onChangeViewModel is
 * reached only through a registration in observable slot 0, which this class never makes.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.torvofen.muro.talrevex.R;

import app.subscription.LanguageViewModel;

public class SubscribeDialogBinding extends ContentFormBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views 1 to 31 are all found by id; the root at slot 0 is the only slot not listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.linearLayout4, 2);
        sViewsWithIds.put(R.id.vDownClose, 3);
        sViewsWithIds.put(R.id.vTitle, 4);
        sViewsWithIds.put(R.id.blankSpace, 5);
        sViewsWithIds.put(R.id.vNsPosition, 6);
        sViewsWithIds.put(R.id.vLlPosition, 7);
        sViewsWithIds.put(R.id.ll_hint_muro_box_offline, 8);
        sViewsWithIds.put(R.id.bottom_box, 9);
        sViewsWithIds.put(R.id.view, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.cl_subscribe_box, 12);
        sViewsWithIds.put(R.id.cl_subscribe_box1, 13);
        sViewsWithIds.put(R.id.tvFreeTry2, 14);
        sViewsWithIds.put(R.id.tvEveryMonth, 15);
        sViewsWithIds.put(R.id.tvPerMonth, 16);
        sViewsWithIds.put(R.id.tvPrice2, 17);
        sViewsWithIds.put(R.id.btnSubscribe2, 18);
        sViewsWithIds.put(R.id.cl_subscribe_box2, 19);
        sViewsWithIds.put(R.id.tvFreeTry, 20);
        sViewsWithIds.put(R.id.tvEveryYear, 21);
        sViewsWithIds.put(R.id.tvPerYear, 22);
        sViewsWithIds.put(R.id.tvPrice, 23);
        sViewsWithIds.put(R.id.tvOrgPrice, 24);
        sViewsWithIds.put(R.id.btnSubscribe, 25);
        sViewsWithIds.put(R.id.constraintLayout2, 26);
        sViewsWithIds.put(R.id.tv_pay_summary, 27);
        sViewsWithIds.put(R.id.tv_read_more_term, 28);
        sViewsWithIds.put(R.id.more_term, 29);
        sViewsWithIds.put(R.id.more_term_unsubscribe, 30);
        sViewsWithIds.put(R.id.view_space_unsubscribe, 31);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SubscribeDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 32 slots: the root plus the 31 ids above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 32, sIncludes, sViewsWithIds));
    }

    private SubscribeDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, matching the slot-0 case in onFieldChange.
        super(bindingComponent, root, 1
                /* blankSpace */, (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                /* bottomBox */,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                /* btnSubscribe */, (android.widget.Button) bindings[25]
                /* btnSubscribe2 */, (android.widget.Button) bindings[18]
                /* clSubscribeBox */, (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                /* clSubscribeBox1 */, (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                /* clSubscribeBox2 */, (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                /* constraintLayout */, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                /* constraintLayout2 */, (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                /* linearLayout4 */, (android.widget.LinearLayout) bindings[2]
                /* llHintTalreVexOffline */, (android.widget.LinearLayout) bindings[8]
                /* moreTerm */, (TextView) bindings[29]
                /* moreTermUnsubscribe */, (TextView) bindings[30]
                /* tvEveryMonth */, (TextView) bindings[15]
                /* tvEveryYear */, (TextView) bindings[21]
                /* tvFreeTry */, (TextView) bindings[20]
                /* tvFreeTry2 */, (TextView) bindings[14]
                /* tvOrgPrice */, (TextView) bindings[24]
                /* tvPaySummary */, (TextView) bindings[27]
                /* tvPerMonth */, (TextView) bindings[16]
                /* tvPerYear */, (TextView) bindings[22]
                /* tvPrice */, (TextView) bindings[23]
                /* tvPrice2 */, (TextView) bindings[17]
                /* tvReadMoreTerm */, (TextView) bindings[28]
                /* tvTitle */, (TextView) bindings[11]
                /* vDownClose */, (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                /* vLlPosition */, (android.widget.LinearLayout) bindings[7]
                /* vNsPosition */, (androidx.core.widget.NestedScrollView) bindings[6]
                /* vTitle */, (TextView) bindings[4]
                /* view */, (android.view.View) bindings[10]
                /* viewSpaceUnsubscribe */, (android.view.View) bindings[31]
        );
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared, because every other view is located by id rather than by
        // a binding tag.
        rootLayout.setTag(null);
        // tag the root view with this binding
        setRootTag(root);

        // Sets 0x2 and requests a rebind; because the layout has no expressions, that pass only
        // resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including 0x1 from onChangeViewModel, counts as pending until
        // executeBindings clears it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 52 is the variable id for viewModel; other ids return false.
        if (52 == variableId) {
            setViewModel((LanguageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // ============================================================================
    // Variable Setters
    // ============================================================================

    public void setViewModel(LanguageViewModel viewModel) {
        // No dirty bit, registration or notifyPropertyChanged follows, so setting the model
        // schedules no rebind.
        this.viewModel = viewModel;
    }

    // ============================================================================
    // Observable Change Callbacks
    // ============================================================================

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // The cast assumes that slot 0 holds a LanguageViewModel.
                return onChangeViewModel((LanguageViewModel) object, fieldId);
            }
        }
        return false;
    }

    /**
     * A whole-object change (id 0) sets 0x1; specific property ids return false and leave the
     * flags unchanged.
     */
    private boolean onChangeViewModel(LanguageViewModel viewModel, int fieldId) {
        // field id 0 stands for any property of the observable
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit, including the all-ones starting value, so hasPendingBindings returns
        // false after the first pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
