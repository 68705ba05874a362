/*
 * Holds one tip in two text variants, tip and tip_a, together with its key and index.
 */
package com.si.urbanMoon.utils;

public class TipOfTheDay {

  public int key;
  public String tip;  
  public String tip_a;  
  public int objectIndex;
}
