/*
 * Stand-in for the image slider library, which no package registry here serves: only the members
 * that the app calls. Told the position of a tapped slide.
 */
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {
    void onItemSelected(int position);
}
