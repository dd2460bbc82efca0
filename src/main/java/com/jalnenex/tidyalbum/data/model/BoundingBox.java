/*
 * A longitude and latitude rectangle around a point, with half-widths from GeoUtil for the given
 * zoom. top holds the smaller latitude and bottom the larger. contains tests with inclusive edges,
 * and expandTo adds a same-sized box around another point, only ever moving edges outward.
 */
package com.jalnenex.tidyalbum.data.model;

import com.jalnenex.tidyalbum.util.GeoUtil;

public class BoundingBox {
  public double left;
  public double right;
  public double top;
  public double bottom;
  public int zoom;

  private double candidateLeft;
  private double candidateRight;
  private double candidateTop;
  private double candidateBottom;
  private double offsetY;
  private double offsetX;

  public BoundingBox(double lng, double lat, int zoom) {
    this.zoom = zoom;
    offsetX = GeoUtil.longitudeOffset(lng, lat, zoom);
    offsetY = GeoUtil.latitudeOffset(lng, lat, zoom);

    left = lng - offsetX;
    right = lng + offsetX;
    top = lat - offsetY;
    bottom = lat + offsetY;
  }

  public boolean contains(double longitude, double latitude) {
    return (
        left <= longitude && longitude <= right &&
            top <= latitude && latitude <= bottom
    );
  }

  public void expandTo(double lng, double lat) {
    // The offsets stay those computed for the constructor point and zoom; they are not recomputed
    // for the new point.
    candidateLeft = lng - offsetX;
    candidateRight = lng + offsetX;
    candidateTop = lat - offsetY;
    candidateBottom = lat + offsetY;

    // Each edge moves only outward, so a point already inside changes nothing and the box never
    // shrinks.
    if (candidateLeft < left)
      this.left = candidateLeft;
    if (candidateRight > right)
      this.right = candidateRight;
    if (candidateTop < top)
      this.top = candidateTop;
    if (candidateBottom > bottom)
      this.bottom = candidateBottom;
  }

}
