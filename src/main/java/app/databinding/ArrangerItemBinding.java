/*
 * Binds one arranger card to an Arranger value, filling its photo, title, id text and price views.
 * setArranger, setVariable and invalidateAll only mark bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits under the lock, reads the arranger once and pushes its
 * values into the views. No observable is registered, so the views change only when a new arranger
 * is set or everything is invalidated.
 */
package app.databinding;

public class ArrangerItemBinding extends ArrangerItemBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means the arranger was replaced and 0x2 means a full rebind. The -1 start value
     * never reaches a binding pass, because the constructor's invalidateAll overwrites it with
     * 0x2.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public ArrangerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings fills a 5-slot array with the layout's views, indexed 0 to 4 as the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ArrangerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 tells the base class that this binding uses no local observable ids.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0], (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Each view's tag is reset to null once the view is held in a field.
        this.cardView.setTag(null);
        this.photoImage.setTag(null);
        this.fiverrIdText.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The first pass binds every view, because this call leaves only the full-rebind bit 0x2
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered for change notices, so there is no field change to record.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false, so the caller can tell the
        // value was not taken.
        if (6 == variableId) {
            setArranger((com.torvofen.muro.talrevex.api.Arranger) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArranger(com.torvofen.muro.talrevex.api.Arranger Arranger) {
        this.mArranger = Arranger;
        synchronized(this) {
            // OR-ing keeps a pending full-rebind bit 0x2 instead of replacing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change made during this pass sets
        // fresh bits for the next pass, not lost ones.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String arrangerFiverrId = null;
        java.lang.String arrangerTitle = null;
        java.lang.String arrangerPhotoUrl = null;
        com.torvofen.muro.talrevex.api.Arranger arranger = this.mArranger;
        float arrangerPrice = 0f;

        // Mask 0x3 matches either the arranger bit or the full-rebind bit. If the arranger is null
        // the locals keep null strings and 0f, so setArranger(null) makes the next pass hand null
        // text and a price of 0 to the adapters.
        if ((dirtyFlags & 0x3L) != 0) {

                if (arranger != null) {
                    // read arranger.fiverrId
                    arrangerFiverrId = arranger.getFiverrId();
                    // read arranger.title
                    arrangerTitle = arranger.getTitle();
                    // read arranger.photoUrl
                    arrangerPhotoUrl = arranger.getPhotoUrl();
                    // read arranger.price
                    arrangerPrice = arranger.getPrice();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.adapter.BindingAdapters.loadUserPhoto(this.photoImage, arrangerPhotoUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fiverrIdText, arrangerFiverrId);
            app.adapter.BindingAdapters.setPriceText(this.priceText, arrangerPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, arrangerTitle);
        }
    }
}
