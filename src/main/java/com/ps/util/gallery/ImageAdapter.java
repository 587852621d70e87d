/*
 * Supplies the gallery with one cached ImageView per drawable id. createReflectedImages builds
 * every view up front, stacking each image over a faded, flipped copy of its lower half, and
 * getView only hands those views out by position. createReflectedImages must run before the
 * gallery asks for views, because until then every slot is null.
 */
package com.ps.util.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * 画廊的图片适配器，每张图片下方带渐隐的倒影
 */
public class ImageAdapter extends BaseAdapter {

	private static final int REFLECTION_GAP = 4;
	private Context mContext;
	private Integer[] mImageIds;
	private ImageView[] mImages;

	public ImageAdapter(Context c, Integer[] imageIds) {
		mContext = c;
		mImageIds = imageIds;
		mImages = new ImageView[mImageIds.length];
	}

	/** 创建倒影效果：原图下方接上翻转的下半部分，并由渐变逐渐淡出 */
	public void createReflectedImages() {
		for (int i = 0; i < mImageIds.length; i++) {
			Bitmap original = BitmapFactory.decodeResource(mContext.getResources(), mImageIds[i]);
			int width = original.getWidth();
			int height = original.getHeight();

			Matrix matrix = new Matrix();
			matrix.preScale(1, -1);
			// Takes the lower height/2 rows, flipped by the matrix: for a 200x300 image that is
			// rows 150 to 299, so the reflection is 150 rows high with row 299 at its top.
			Bitmap reflection = Bitmap.createBitmap(original, 0, height / 2, width, height / 2, matrix, false);

			// Room for the image, the gap and the reflection: 300 + 4 + 150 = 454 rows for that
			// example, and the gap rows stay transparent.
			Bitmap withReflection = Bitmap.createBitmap(width, height + REFLECTION_GAP + height / 2, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(withReflection);
			canvas.drawBitmap(original, 0, 0, null);
			canvas.drawBitmap(reflection, 0, height + REFLECTION_GAP, null);

			// The gradient keeps the top of the reflection half visible and fades it to nothing.
			Paint paint = new Paint();
			paint.setShader(new LinearGradient(0, height, 0, withReflection.getHeight(),
					0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
			// DST_IN keeps the pixels already drawn and multiplies their alpha by the gradient's,
			// so no colour is painted. Starting the rectangle at y = height leaves the original
			// image above it untouched.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawRect(0, height, width, withReflection.getHeight(), paint);

			ImageView imageView = new ImageView(mContext);
			imageView.setImageBitmap(withReflection);
			imageView.setLayoutParams(new GalleryFlow.LayoutParams(width, withReflection.getHeight()));
			mImages[i] = imageView;
		}
	}

	@Override
	public int getCount() {
		return mImageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Ignores convertView: each position always gets its own prebuilt view.
		return mImages[position];
	}
}
