/*
 * Pairs a map of string event parameters with a key; both are public and unset until assigned.
 */
package com.si.urbanMoon;

import java.util.HashMap;

public class FlurryDetails {
	public HashMap<String,String> hashmap;
	public String flurrykey ;
}
