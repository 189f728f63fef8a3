/*
 * Runnable that acts on a RotateLoading by action code: 0 starts the rotation, and any other code
 * stops it.
 */
package com.valtenix.smooth.widget;

public final class RotateLoadingTask implements Runnable{

    public final RotateLoading loading;
    public final int action;

    public RotateLoadingTask(RotateLoading loading, int action){
        this.action = action;
        this.loading = loading;
    }

    @Override
    public final void run(){
        switch(action){
            case 0:
                loading.startRotate();
                break;

            default:
                // Any nonzero code stops the view: its pending property animation is cancelled,
                // isStart is cleared, and the view's own hideVisibility value is applied before it
                // redraws.
                loading.animate().cancel();
                loading.isStart = false;
                loading.setVisibility(loading.hideVisibility);
                loading.invalidate();
                break;
        }
    }
}
