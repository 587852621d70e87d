/*
 * Adds nothing to Gallery; its (Context, AttributeSet) constructor is the one layout inflation
 * calls.
 */
package com.ps.util.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 游戏画廊，由 layout_gallery 布局创建
 */
public class GalleryFlow extends Gallery {

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
