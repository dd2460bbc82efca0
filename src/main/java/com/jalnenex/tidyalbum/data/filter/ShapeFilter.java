/*
 * Tags each ImageInfo in place with a shape code computed from its image dimensions.
 * classifyShapes walks the list, passes info.name to shapeOf as the file path, and writes the
 * returned code into sourceKind. shapeOf reads only the image bounds and swaps width and height
 * for a rotation of 90 or 270. It then compares the result with the screen size and the two sides
 * with each other.
 */
package com.jalnenex.tidyalbum.data.filter;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.jalnenex.tidyalbum.AppConfig;
import com.jalnenex.tidyalbum.data.model.ImageInfo;

import java.util.ArrayList;

public class ShapeFilter {

    public static ArrayList<ImageInfo> classifyShapes(ArrayList<ImageInfo> images) {

        int size = images.size();
        // An exception stops the loop; entries not yet reached keep their old sourceKind, and the
        // same list is still returned.
        try {
            for (int i = 0; i < size; i++) {
                ImageInfo info = images.get(i);
                if (info != null) {
                    String shape = shapeOf(info.name, info.orientation);
                    info.sourceKind = shape;
                }
                images.set(i, info);
            }
        } catch(Exception e) {
            Log.e("TAShapeFilter", e.getMessage(), e);
        }
        return images;
    }

    // shape code
    // ss(same size)/sq(square)/la(landscape)/po(portrait)/pa(panorama)
    private static String shapeOf(String fullpath, int orientation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated for this check.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fullpath, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        try {
            if (90 == orientation) {
                imageWidth = options.outHeight;
                imageHeight = options.outWidth;
            } else if (270 == orientation) {
                imageWidth = options.outHeight;
                imageHeight = options.outWidth;
            }
        } catch(Exception e) {
            Log.e("TAShapeFilter", e.getMessage(), e);
        }

        if (imageHeight == AppConfig.screenHeight && imageWidth == AppConfig.screenWidth)
            return "ss";
        else if(imageWidth == imageHeight)
            return "sq";
        else if(imageWidth > imageHeight) {
            // Integer division means only a ratio of at least 3 counts as a panorama: 4500x1500
            // gives pa, while 4000x1500 gives 2 and so la.
            if(imageWidth/imageHeight > 2)
                return "pa";
            else
                return "la";
        } else {
            if(imageHeight/imageWidth > 2)
                return "pa";
            else
                return "po";
        }
    }
}
