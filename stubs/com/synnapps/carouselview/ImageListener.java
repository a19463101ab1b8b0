// Stand-in for CarouselView's ImageListener (com.synnapps:carouselview), which is not served here.
package com.synnapps.carouselview;

import android.widget.ImageView;

/**
 * Fills the ImageView of one page.
 */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
