/*
 * Wraps an action as a Runnable. Every kind value runs the same invoke, so kind does not change
 * behavior. A null action throws NullPointerException when run.
 */
package com.valtenix.smooth;

public final class InvokeRunnable implements Runnable {
    public final oi.a_2 action;
    public final int kind;

    public InvokeRunnable(int kind, oi.a_2 action) {
        this.kind = kind;
        this.action = action;

    }

    @Override
    public final void run() {
        switch(this.kind) {
            default: 
                this.action.invoke();
                return;
            case 0: 
                this.action.invoke();
                return;
            case 1: 
                this.action.invoke();
                return;
            case 2: 
                this.action.invoke();

        }
    }
}
