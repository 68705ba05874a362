/*
 * Holds sharing settings: a key, a type, an int flag, and starting and ending texts in _en and _ar
 * variants.
 */
package com.si.urbanMoon.utils;

public class ShareDetails {

  public int key;  
  public int shareType;
  public int requriedDefaultText;
  public String startingText_en;
  public String startingText_ar;
  public String endingText_en;
  public String endingText_ar;
}
