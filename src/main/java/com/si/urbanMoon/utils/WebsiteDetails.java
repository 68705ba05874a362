/*
 * Holds one website entry as public fields; the ints default to 0 and the two strings to null,
 * which toString prints as the text "null".
 */
package com.si.urbanMoon.utils;

public class WebsiteDetails {
	public int key;
	public int client_id;
	public int objectIndex;
	public String website_name;
	public String website_url;
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WebsiteDetails [key=");
		builder.append(key);
		builder.append(", client_id=");
		builder.append(client_id);
		builder.append(", objectIndex=");
		builder.append(objectIndex);
		builder.append(", website_name=");
		builder.append(website_name);
		builder.append(", website_url=");
		builder.append(website_url);
		builder.append("]");
		return builder.toString();
	}	

}
