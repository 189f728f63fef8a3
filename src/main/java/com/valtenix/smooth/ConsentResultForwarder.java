/*
 * Connects two callback interfaces to one ConsentFormHolder. Both a and c pass their error
 * argument unchanged to the holder's onFormResult, so either path reaches the same handler.
 */
package com.valtenix.smooth;

import app.db.adapter.ConsentFormHolder;

public final class ConsentResultForwarder implements fe.a_2, fe.e_2 {

    public final ConsentFormHolder target;

    public ConsentResultForwarder(ConsentFormHolder target) {
        this.target = target;
    }

    @Override
    public final void a(fe.d_2 error) {
        ConsentFormHolder h = this.target;
        h.onFormResult(error);

    }

    @Override
    public final void c(fe.d_2 error) {
        ConsentFormHolder h = this.target;
        h.onFormResult(error);

    }
}
