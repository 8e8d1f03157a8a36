package net.cytatia.RamyMohammed.presenter;

import com.squareup.otto.Bus;

import net.cytatia.RamyMohammed.RxRetrofitOkOtto.OttoBusProvider;
import net.cytatia.RamyMohammed.view.activities.SignUpActivity;

/**
 * Presenter for the sign-up screen. SignUpActivity runs the sign-up request itself, so this only
 * registers on the bus while the screen is shown.
 */
public class SignUpPresenter {
    private Bus mBus = OttoBusProvider.getInstance();
    private SignUpActivity view;

    public SignUpPresenter(SignUpActivity view) {
        this.view = view;
    }

    /**
     * Paired with onPause, so the bus holds this presenter only while the sign-up screen is shown.
     */
    public void onResume() {
        mBus.register(this);
    }

    public void onPause() {
        mBus.unregister(this);
    }
}
