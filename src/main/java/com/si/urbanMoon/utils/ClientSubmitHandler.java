package com.si.urbanMoon.utils;

import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the reply of a client submission into the static fields of ClientSubmitBean: its
 * RESPONSE_CODE, and as RESPONSE_MESSAGE the message in the language in use (RESPONSE_MESSAGE or
 * RESPONSE_MESSAGE_ARA).
 */
public class ClientSubmitHandler extends DefaultHandler {

	StringBuffer sb = new StringBuffer();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		sb.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equalsIgnoreCase("RESPONSE_CODE"))
			ClientSubmitBean.setRESPONSE_CODE(sb.toString());
		else if (localName.equalsIgnoreCase(globalconstant.isEnglishLanguage ? "RESPONSE_MESSAGE" : "RESPONSE_MESSAGE_ARA"))
			ClientSubmitBean.setRESPONSE_MESSAGE(sb.toString());
		sb.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		sb.append(ch, start, length);
	}

	/**
	 * The argument is the XML text itself; nothing is fetched. Errors are only logged.
	 */
	public void getsubmitFlag(String xml) {
		try {
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			xr.setContentHandler(this);
			xr.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			Log.e("ClientSubmitHandler", e.toString());
		}
	}
}
