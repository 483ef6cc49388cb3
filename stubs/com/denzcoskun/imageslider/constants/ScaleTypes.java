/*
 * Stand-in for the image slider library, which no package registry here serves: only the members
 * that the app calls. How a slide's image is fitted into its view.
 */
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    FIT
}
