/*
 * A VideoView whose size is fixed from outside: setSize stores a width and height, and onMeasure
 * reports them whatever measure specs the parent passes.
 */
package com.milanix.desiTV;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class VideoViewCustom extends VideoView {
    private int measuredHeight = 0;
    private int measuredWidth = 0;

    public VideoViewCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
   
    public final void setSize(int width, int height) {
        measuredHeight = height;
        measuredWidth = width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until setSize is called both values are 0, so the view measures 0 by 0.
        setMeasuredDimension(measuredWidth, measuredHeight);        
    }    
}
