/*
 * Routes a click to AdTodayFreeSetting by the action code fixed at construction. Code 1 calls
 * onCloseAction, and every other code, listed or not, calls hideMenu.
 */
package com.valtenix.smooth.widget;

import android.view.View;

public final class AdTodayFreeClickListener implements View.OnClickListener{

    public final AdTodayFreeSetting setting;
    public final int action;

    public AdTodayFreeClickListener(AdTodayFreeSetting setting, int action){
        this.action = action;
        this.setting = setting;
    }

    @Override
    public final void onClick(View view){
        // Cases 0, 2 and 3 do the same as the default, so only code 1 behaves differently.
        switch(action){
            case 0:
                AdTodayFreeSetting.hideMenu(setting);
                break;
            case 1:
                AdTodayFreeSetting.onCloseAction(setting);
                break;
            case 2:
                AdTodayFreeSetting.hideMenu(setting);
                break;
            case 3:
                AdTodayFreeSetting.hideMenu(setting);
                break;
            default:
                AdTodayFreeSetting.hideMenu(setting);
                break;
        }
    }
}
