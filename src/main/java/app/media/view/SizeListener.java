/*
 * Single callback receiving a width and height measure spec pair.
 */
package app.media.view;

public interface SizeListener {
    void setSize(int widthMeasureSpec, int heightMeasureSpec);
}
