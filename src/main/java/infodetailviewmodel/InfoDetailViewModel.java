package infodetailviewmodel;

import android.app.Application;

import app.adapter.BaseViewModel;
import app.muro2.MuroRepository;

/**
 * Holds the address of the linked page the detail screen shows; null until the activity sets it.
 */
public final class InfoDetailViewModel extends BaseViewModel {
    private String url;

    public InfoDetailViewModel(Application context, MuroRepository muroRepository) {
        super(context);
    }

    public final String getUrl() {
        return url;
    }

    public final void setRequestUrl(String requestUrl) {
        this.url = requestUrl;
    }
}
