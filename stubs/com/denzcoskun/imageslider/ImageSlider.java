/*
 * Stand-in for the image slider library, which no package registry here serves: only the members
 * that the app calls. Shows the slides side by side, each image loaded from its address, and tells
 * the listener the position of a tapped slide.
 */
package com.denzcoskun.imageslider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class ImageSlider extends LinearLayout {
    private ItemClickListener itemClickListener;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setImageList(List<SlideModel> imageList, ScaleTypes scaleType) {
        removeAllViews();
        for (int i = 0; i < imageList.size(); i++) {
            final int position = i;
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(position);
                }
            });
            addView(imageView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            final String imageUrl = imageList.get(i).getImageUrl();
            new Thread(() -> {
                try (InputStream in = new URL(imageUrl).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    imageView.post(() -> imageView.setImageBitmap(bitmap));
                } catch (Exception e) {
                    Log.e("ImageSlider", imageUrl + ": " + e);
                }
            }).start();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
