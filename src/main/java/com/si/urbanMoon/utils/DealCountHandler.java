package com.si.urbanMoon.utils;

import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the reply of the deal view counter into the static fields of DealCountBean, matching
 * each closing element's local name. Unknown elements are ignored.
 */
public class DealCountHandler extends DefaultHandler {

	StringBuffer sb = new StringBuffer();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) {
		sb.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equalsIgnoreCase("RESPONSE_CODE"))
			DealCountBean.setRESPONSE_CODE(sb.toString());
		else if (localName.equalsIgnoreCase("RESPONSE_MESSAGE"))
			DealCountBean.setRESPONSE_MESSAGE(sb.toString());
		else if (localName.equalsIgnoreCase("RESPONSE_MESSAGE_ARA"))
			DealCountBean.setRESPONSE_MESSAGE_AR(sb.toString());
		else if (localName.equalsIgnoreCase("DETAILS_COUNT"))
			DealCountBean.setDETAILS_COUNT(sb.toString());
		sb.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		sb.append(ch, start, length);
	}

	/**
	 * The argument is the XML text itself; nothing is fetched. Errors are only logged.
	 */
	public void getdealFlag(String xml) {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setContentHandler(this);
			xr.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			Log.e("DealCountHandler", e.toString());
		}
	}
}
