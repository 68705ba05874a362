/*
 * Holds the text fields of one RSS item as filled by RSSHandler; blogTitle receives the item's
 * title.
 */
package com.si.urbanMoon.utils;

public class RSSDetails_Bean {

	public String blogTitle;
	public String description;
	public String articleTitle;
	public String articleUrl;
	public String articleContentEncoded;
	public String articleDate;
}
