/*
 * Closes the audio settings popup on click by calling hideMenu.
 */
package com.valtenix.smooth.widget;

import android.view.View;

public final class AudioPopClickListener implements View.OnClickListener{

    public final AudioPopSetting setting;
    public final int action;

    public AudioPopClickListener(AudioPopSetting setting, int action){
        this.action = action;
        this.setting = setting;
    }

    @Override
    public final void onClick(View view){
        // Both branches are identical, so the action code never changes what a click does.
        switch(action){
            case 0:
                setting.hideMenu();
                break;
            default:
                setting.hideMenu();
                break;
        }
    }
}
