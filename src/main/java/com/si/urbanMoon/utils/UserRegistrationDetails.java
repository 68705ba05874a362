/*
 * Holds one user's registration values as public fields; the strings start empty rather than null,
 * and toString prints every field, PASSWORDS included.
 */
package com.si.urbanMoon.utils;

public class UserRegistrationDetails {
	
	public int REGID;
	public int APP_UDID;
	public int ratingCount;
	public int reviewCount;
	public String USERNAME = "";
	public String EMAIL_ADD = "";
	public String GENDER = "";
	public String TYPE = "";
	public String PASSWORDS = "";
	public String AGE = "";

	
	@Override
	public String toString() {
		return "UserRegistrationDetails [REGID=" + REGID + ", APP_UDID="
				+ APP_UDID + ", ratingCount=" + ratingCount + ", reviewCount="
				+ reviewCount + ", USERNAME=" + USERNAME + ", EMAIL_ADD="
				+ EMAIL_ADD + ", GENDER=" + GENDER + ", TYPE=" + TYPE
				+ ", PASSWORDS=" + PASSWORDS + ", AGE=" + AGE + "]";
	}	
}
