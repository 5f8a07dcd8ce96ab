/*
 * Serializable holder sent in an Intent from the grid to the preview, carrying two image URLs and
 * the clicked cell's window position and size in px.
 */
package foundation.widget.nigegrid;

import java.io.Serializable;

/**
 * One picture of a nine-grid: its thumbnail and big image addresses, and where its grid cell sat
 * on screen when it was clicked (the preview grows out of that cell and shrinks back into it).
 */
public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageViewHeight;
    public int imageViewWidth;
    public int imageViewX;
    public int imageViewY;

}
