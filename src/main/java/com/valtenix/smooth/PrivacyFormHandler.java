package com.valtenix.smooth;

import app.db.adapter.ConsentFormHolder;

import com.valtenix.smooth.ui.setup.SetUpActivity;

import toast.ToastUtils;

public final class PrivacyFormHandler {
    public final int kind;
    public final Object owner;

    public PrivacyFormHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;

    }

    /**
     * Kind 0 casts owner to ConsentFormHolder and always forwards the error, even when it is null.
     * Any other kind casts owner to SetUpActivity and acts only on a non-null error.
     */
    public final void handleResult(fe.d_2 error) {
        switch(this.kind) {
            default: 
                if (error != null) {
                    tm.b_2 log = tm.d_2.a;
                    log.l("Consent");
                    // Both error fields are logged before the toast, so the details survive even
                    // if the toast is not seen.
                    log.j("privacy options form error: %s %s", error.a, error.b);
                    ToastUtils.show((SetUpActivity) this.owner, R.string.ad_privacy_form_error);

                }

                return;
            case 0: 
                ConsentFormHolder h = (ConsentFormHolder)this.owner;
                h.onFormResult(error);

        }
    }
}
