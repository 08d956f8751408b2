package app.policy;

import android.app.Application;
import android.util.Log;

import app.adapter.BaseViewModel;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

/**
 * Backs the policy screen: the button sends the acceptance, and policyAccepted fires once the
 * server has stored it.
 */
public final class PolicyViewModel extends BaseViewModel {

    private final MuroRepository repository;
    private final SingleLiveEvent<Void> policyAccepted;

    public PolicyViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        repository = muroRepository;
        policyAccepted = new SingleLiveEvent();
    }

    /**
     * A failed request is only logged, so the user stays on the screen and can tap again.
     */
    public final void onButtonClick() {
        repository.agreePolicy(new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                Log.i("PolicyViewModel", "agree policy success");
                PolicyViewModel.this.getPolicyAccepted().call();
            }

            @Override
            public void onFailure(String errorCode) {
                Log.e("PolicyViewModel", "agree policy fail: " + errorCode);
            }
        });
    }

    public final SingleLiveEvent<Void> getPolicyAccepted() {
        return policyAccepted;
    }
}
