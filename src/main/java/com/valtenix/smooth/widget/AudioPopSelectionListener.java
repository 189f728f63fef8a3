/*
 * Turns seek-bar selections in the audio settings popup into calls on the AudioActivity reached
 * through AudioPopSetting.callBackOf. The selector fixed at construction decides the meaning.
 * Selector 0 maps the position to a playback speed and writes the matching label into tvSpeed. Any
 * other selector maps the position to a setTimer value and leaves the label alone. Selections with
 * byUser false are dropped entirely.
 */
package com.valtenix.smooth.widget;

import com.valtenix.smooth.ui.play.AudioActivity;
import com.valtenix.smooth.databinding.FragAudioSettingBinding;
import seekbar.SeekProgressListener;

public final class AudioPopSelectionListener extends SeekProgressListener{

    public final AudioPopSetting setting;
    /**
     * 0 selects the speed mapping; any other value selects the timer mapping.
     */
    public final int selector;

    public AudioPopSelectionListener(AudioPopSetting setting, int selector){
        super();
        this.selector = selector;
        this.setting = setting;
    }

    @Override
    public final void onItemSelected(int position, boolean byUser){
        switch(selector){
            case 0:
                // With byUser false nothing is forwarded, so moving the bar without user input
                // does not call setPlaySpeed or change the label.
                if(byUser){
                    FragAudioSettingBinding binding = setting.binding;
                    // positions step by 10, each one a playback speed; anything else falls back to 1.0x
                    switch(position){
                        // Each case sets the speed and its label together, so the text always
                        // matches the speed sent. For example, position 30 sends 1.25F and shows
                        // "1.25x".
                        case 0:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setPlaySpeed(0.5F);
                            binding.tvSpeed.setText("0.5x");
                            break;
                        case 10:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setPlaySpeed(0.75F);
                            binding.tvSpeed.setText("0.75x");
                            break;
                        case 20:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setPlaySpeed(1F);
                            binding.tvSpeed.setText("1.0x");
                            break;
                        case 30:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setPlaySpeed(1.25F);
                            binding.tvSpeed.setText("1.25x");
                            break;
                        case 40:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setPlaySpeed(1.5F);
                            binding.tvSpeed.setText("1.5x");
                            break;
                        case 50:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setPlaySpeed(1.75F);
                            binding.tvSpeed.setText("1.75x");
                            break;
                        case 60:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setPlaySpeed(2F);
                            binding.tvSpeed.setText("2.0x");
                            break;
                        case 70:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setPlaySpeed(3F);
                            binding.tvSpeed.setText("3.0x");
                            break;
                        // A position between steps is not rounded to the nearest one. For example,
                        // 25 lands here and resets the speed to 1.0x rather than 1.25x.
                        default:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setPlaySpeed(1F);
                            binding.tvSpeed.setText("1.0x");
                            break;
                    }
                }
                break;
            // Reached for every selector other than 0; this branch never touches tvSpeed.
            default:
                if(byUser){
                    // positions step by 10, each one a timer length; anything else turns the timer off
                    switch(position){
                        case 0:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setTimer(0);
                            break;
                        // The values are not evenly spaced: positions 10 to 70 give 10, 15, 30,
                        // 45, 60, 90 and 120. They cannot be computed as position times a factor,
                        // so each step has its own case.
                        case 10:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setTimer(10);
                            break;
                        case 20:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setTimer(15);
                            break;
                        case 30:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setTimer(30);
                            break;
                        case 40:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setTimer(45);
                            break;
                        case 50:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setTimer(60);
                            break;
                        case 60:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setTimer(90);
                            break;
                        case 70:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setTimer(120);
                            break;
                        // For example, position 25 yields setTimer(0), the same as position 0.
                        default:
                            ((AudioActivity)AudioPopSetting.callBackOf(setting)).setTimer(0);
                            break;
                    }
                }
                break;
        }
    }
}
