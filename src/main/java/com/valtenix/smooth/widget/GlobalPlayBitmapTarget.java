/*
 * Glide target that hands a loaded image to one of two receivers, chosen by kind. Kinds 0 and 1
 * expect a Drawable and a GlobalPlay view, and convert the Drawable to a Bitmap at its intrinsic
 * width and height. Kind 0 also sets hidePlayIcon and runs the rotation animator, while kind 1
 * only redraws. Kind 2, set by the AudioActivity constructor, expects a Bitmap and passes it to
 * the activity's ivBackground.
 */
package com.valtenix.smooth.widget;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

import com.valtenix.smooth.ui.play.AudioActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableKt;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class GlobalPlayBitmapTarget<T> extends CustomTarget<T> {

    /**
     * Typed as KeyEvent.Callback so that one field can hold either a GlobalPlay or an
     * AudioActivity; each branch casts it back to the type its kind expects.
     */
    public final KeyEvent.Callback view;
    public final int kind;

    /**
     * kind should be 0 or 1 here, because any other value takes the branch that casts view to
     * AudioActivity.
     */
    public GlobalPlayBitmapTarget(GlobalPlay view, int width, int height, int kind){
        super(width,height);
        this.kind = kind;
        this.view = view;
    }

    /**
     * Requests a fixed 120 by 120 image and always uses kind 2.
     */
    public GlobalPlayBitmapTarget(AudioActivity activity){
        super(120,120);
        this.kind = 2;
        this.view = activity;
    }

    @Override
    public final void onResourceReady(@NonNull T object, @Nullable Transition<? super T> transition){
        Bitmap bitmap;
        switch(kind){
            case 0:
                bitmap = DrawableKt.toBitmap((Drawable)object, ((Drawable)object).getIntrinsicWidth(), ((Drawable)object).getIntrinsicHeight(), null);
                GlobalPlay globalPlay = (GlobalPlay)this.view;
                globalPlay.setBitmap(bitmap);
                globalPlay.hidePlayIcon = true;
                ValueAnimator animator = globalPlay.rotateAnimator;
                // A started animator, even a paused one, is resumed rather than restarted, so the
                // rotation continues from its current angle.
                if(animator.isStarted()){
                    animator.resume();
                }else{
                    animator.start();
                }
                break;
            case 1:
                bitmap = DrawableKt.toBitmap((Drawable)object, ((Drawable)object).getIntrinsicWidth(), ((Drawable)object).getIntrinsicHeight(), null);
                ((GlobalPlay)this.view).setBitmap(bitmap);
                ((GlobalPlay)this.view).invalidate();
                break;
            default:
                bitmap = (Bitmap)object;
                ((AudioActivity)this.view).createBinding().ivBackground.setColorFromBitmap(bitmap);
                break;

        }
    }

    private final void setPlaceholder(Drawable drawable){
    }

    private final void showLoading(Drawable drawable){
    }

    private final void hideLoading(Drawable drawable){
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable){
    }
}
