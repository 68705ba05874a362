/*
 * A name/value pair with empty-string defaults; toString labels its output CallVo.
 */
package com.si.urbanMoon.utils;

public class WebLinkVo {
	public String name="";
	public String value="";
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CallVo [name=");
		builder.append(name);
		builder.append(", value=");
		builder.append(value);
		builder.append("]");
		return builder.toString();
	}

}
