/*
 * Pairs a string value with an int type code that defaults to 0.
 */
package com.jalnenex.tidyalbum.data.model;

public class TypedValue {
  public String value;
  public int type;
  
  public TypedValue() {
	  type = 0;
  }
}
