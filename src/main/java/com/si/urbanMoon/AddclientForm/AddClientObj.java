/*
 * Mutable holder for one client's form data: event name and dates, image as bytes and bitmap,
 * company texts in two languages, a branch list and the chosen category keys, with a toString that
 * prints every field.
 */
package com.si.urbanMoon.AddclientForm;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class AddClientObj
{
	public String eventName="";
	public String eventName_ar="";
	public String startDate="";
	public String endDate="";
	public Calendar startCal,endCal;
	public byte[] imgbytearr;
	public Bitmap bmpimg;
	
	public String companyname="";
	public String companyname_ar="";
	public String discription="";
	public String discription_ar="";
	public String website="";
	public String email="";
	public String categotyname="";
	public ArrayList<AddClientAddressObj> arrAddClientForm=new ArrayList<AddClientAddressObj>();
	/**
	 * AddParentCategory's done button fills this with a copy, element by element, of the working
	 * Utils.arrforcategory. Slot 0 holds the parent key chosen there, or -1 after a pick was
	 * toggled off.
	 */
	public ArrayList<Integer> arrforcat=new ArrayList<Integer>();
	
	
	@Override
	public String toString() 
	{
		return "AddClientObj [eventName=" + eventName + ", eventName_ar="
				+ eventName_ar + ", startDate=" + startDate + ", endDate="
				+ endDate + ", startCal=" + startCal + ", endCal=" + endCal
				+ ", imgbytearr=" + Arrays.toString(imgbytearr) + ", bmpimg="
				+ bmpimg + ", companyname=" + companyname
				+ ", companyname_ar=" + companyname_ar + ", discription="
				+ discription + ", discription_ar=" + discription_ar
				+ ", website=" + website + ", email=" + email
				+ ", categotyname=" + categotyname + ", arrAddClientForm="
				+ arrAddClientForm + ", arrforcat=" + arrforcat + "]";
	}	
}
