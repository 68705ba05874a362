/*
 * Parses an XML feed with SAX into TableMgnt objects in globalconstant.dic_data_for_advertisement,
 * and puts the RESPONSE_CODE, RESPONSE_MESSAGE and VERSIONID text into an UpdateBean.
 * getupdateFlag registers this object as content handler and parses synchronously, so the
 * callbacks run in document order. A ROWSET start tag creates the shared list and the bean, so it
 * must come before any TABLE or response element. TABLE and ROW tags are recorded only while
 * isData is true, and each table joins the list at its end tag.
 */
package com.si.urbanMoon.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class UpdateHandlerForAdvertisement extends DefaultHandler {

	private UpdateBean updateBean;
	private TableMgnt tableMgnt;
	private RowMgnt rowMgnt;
	private ColMgnt colMgnt;
	private ImageMgnt imageMgnt;
	/**
	 * Set by a DATA or CLIENT_LIKES start tag and cleared only by an IMAGES start tag, not by the
	 * end of DATA, so tables after the end of DATA are still recorded until IMAGES appears.
	 */
	private boolean isData;
	int tableCount = 1;

	StringBuffer s = new StringBuffer();
	String chars = new String();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) {
		s.setLength(0);
		if (localName.equalsIgnoreCase("ROWSET")) {
			// A second ROWSET in one document drops every table collected before it.
			globalconstant.dic_data_for_advertisement = new ArrayList<TableMgnt>();
			updateBean = new UpdateBean();
			s.setLength(0);
		}
		if (localName.equalsIgnoreCase("DATA")
				|| localName.equalsIgnoreCase("CLIENT_LIKES")) {
			isData = true;
		}
		if (localName.equalsIgnoreCase("IMAGES")) {
			isData = false;
		}
		if (isData == true) {
			if (localName.equalsIgnoreCase("TABLE")) {
				tableMgnt = new TableMgnt();
				tableMgnt.ID = atts.getValue("ID");
				tableMgnt.PK = atts.getValue("PK");
			} else if (localName.equalsIgnoreCase("ROW")) {
				// The row list is created on a table's first ROW, so a table with no rows keeps a
				// null rowmgntArray.
				if (tableMgnt.rowmgntArray == null) {
					tableMgnt.rowmgntArray = new ArrayList<RowMgnt>();
				}
				rowMgnt = new RowMgnt();
				int count = atts.getLength();
				// A ROW with no attributes is never added to the table.
				if (count > 0) {
					rowMgnt.colmgntArray = new ArrayList<ColMgnt>();
					for (int i = 0; i < count; i++) {
						// ID becomes the row ID and every other attribute a column; for example,
						// ROW ID="5" NAME="a" QTY=" " gives ID 5 and columns NAME=a and QTY="",
						// because a value of exactly one space is stored as empty.
						if (atts.getQName(i).equalsIgnoreCase("ID")) {
							rowMgnt.ID = atts.getValue(i);
						} else {
							colMgnt = new ColMgnt();
							colMgnt.colname = atts.getQName(i);
							String value=atts.getValue(i);
							if(value.equalsIgnoreCase(" ")){
								colMgnt.colvalue="";
							}
							else{
								colMgnt.colvalue = atts.getValue(i);
							}
							rowMgnt.colmgntArray.add(colMgnt);
						}
					}
					tableMgnt.rowmgntArray.add(rowMgnt);
				}
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equalsIgnoreCase("TABLE") && isData == true) {
			globalconstant.dic_data_for_advertisement.add(tableMgnt);
		} else if (localName.equalsIgnoreCase("RESPONSE_CODE")) {
			updateBean.setRESPONSE_CODE(s.toString());
		} else if (localName.equalsIgnoreCase("RESPONSE_MESSAGE")) {
			String textfor = s.toString();
			updateBean.setRESPONSE_MESSAGE(textfor);
			s.setLength(0);
		}
		else if (localName.equalsIgnoreCase("VERSIONID")) {
			updateBean.setVERSIONID(s.toString());
		}
		// s is also cleared at every start tag, so it holds only the current element's text.
		s.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// One text node may arrive in several calls, so the pieces are appended to s.
		chars = new String(ch, start, length);
		s.append(chars);
	}
	
	/**
	 * POSTs to url with no body and returns the response body, or null when one of the caught
	 * exceptions occurs; the error is only printed.
	 */
	public class xmlRequest {
		public String XMLUrlHttpRequest(String url) {
			String xml_string = null;
			try {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				xml_string = EntityUtils.toString(httpEntity);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return xml_string;
		}
	}

	/**
	 * Any failure, from a bad URL to malformed XML, is printed and swallowed, so the shared list
	 * can be left partly filled with no signal to the caller.
	 */
	public void getupdateFlag(String feedUrl) {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setContentHandler(this);
			URL url = new URL(feedUrl);
			InputStream in = url.openStream();
			try {
				xr.parse(new InputSource(in));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the array it is given, unchanged.
	 */
	public static byte[] sendBytesData(byte[] data) {
		return data;
	}

}
