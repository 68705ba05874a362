package com.si.urbanMoon.utils;

/***
 * bean class which contain the information related to images
 *
 */
public class ImageMgnt 
{
   public String TAB_NAME = "";
   public String PK = "";
   public String ID = "";
   public String PK_VALUE = "";
   public String COLUMN_NAME = "";
   public String COLUMN_VALUE = "";
}
