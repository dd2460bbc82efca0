/*
 * Pairs a label with a count that starts at 0.
 */
package com.jalnenex.tidyalbum.data.model;

public class ValueEntry {
  public String label;
  public int count;
  
  public ValueEntry() {
	  count = 0;
  }
}
