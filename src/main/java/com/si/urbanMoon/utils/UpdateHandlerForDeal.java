/*
 * Parses a SAX feed into two shared lists: data tables go to globalconstant.dic_data_for_deal and
 * image records to globalconstant.img_Mgnt_Deal_array. isData switches between them: DATA and
 * CLIENT_LIKES start tags set it, an IMAGES start tag clears it. In data mode TABLE and ROW tags
 * build TableMgnt objects; in image mode each TABLE tag's attributes become one ImageMgnt. A
 * ROWSET start tag must come first, because it creates both lists and the UpdateBean that takes
 * the response text.
 */
package com.si.urbanMoon.utils;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class UpdateHandlerForDeal extends DefaultHandler {

	private UpdateBean updateBean;
	private TableMgnt tableMgnt;
	private ArrayList<TableMgnt> tableMgntsArray = new ArrayList<TableMgnt>();
	private RowMgnt rowMgnt;
	private ArrayList<RowMgnt> rowMgntsArray = new ArrayList<RowMgnt>();
	private ColMgnt colMgnt;
	private ArrayList<ColMgnt> colMgntsArray = new ArrayList<ColMgnt>();
	private ImageMgnt imageMgnt;
	private ArrayList<ImageMgnt> imgMgntsArray = new ArrayList<ImageMgnt>();
	/**
	 * Starts false, so a TABLE tag before any DATA, CLIENT_LIKES or IMAGES tag is read as an image
	 * record.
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
			// Both shared lists are replaced here, so each ROWSET starts them empty.
			globalconstant.dic_data_for_deal = new ArrayList<TableMgnt>();
			globalconstant.img_Mgnt_Deal_array = new ArrayList<ImageMgnt>();
			updateBean = new UpdateBean();
			s.setLength(0);
		}
		if (localName.equalsIgnoreCase("DATA")) {
			isData = true;
		}
		if (localName.equalsIgnoreCase("IMAGES")) {
			isData = false;
		}
		if (localName.equalsIgnoreCase("CLIENT_LIKES")) {
			isData = true;
		}
		if (isData == true) {
			if (localName.equalsIgnoreCase("TABLE")) {
				tableMgnt = new TableMgnt();
				tableMgnt.ID = atts.getValue("ID");
				tableMgnt.PK = atts.getValue("PK");
			} else if (localName.equalsIgnoreCase("ROW")) {
				if (tableMgnt.rowmgntArray == null) {
					tableMgnt.rowmgntArray = new ArrayList<RowMgnt>();
				}
				rowMgnt = new RowMgnt();
				int count = atts.getLength();
				if (count > 0) {
					rowMgnt.colmgntArray = new ArrayList<ColMgnt>();
					for (int i = 0; i < count; i++) {
						if (atts.getQName(i).equalsIgnoreCase("ID")) {
							rowMgnt.ID = atts.getValue(i);
						} else {
							colMgnt = new ColMgnt();
							colMgnt.colname = atts.getQName(i);
							String value=atts.getValue(i);
							// A value of exactly one space is stored as an empty string; any other
							// value is kept as given.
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
		} else if (isData == false) {
			if (localName.equalsIgnoreCase("TABLE")) {
				imageMgnt = new ImageMgnt();
				imageMgnt.TAB_NAME = atts.getValue("TAB_NAME");
				imageMgnt.PK = atts.getValue("PK");
				imageMgnt.ID = atts.getValue("ID");
				imageMgnt.PK_VALUE = atts.getValue("PK_VALUE");
				imageMgnt.COLUMN_NAME = atts.getValue("COLUMN_NAME");
				imageMgnt.COLUMN_VALUE = atts.getValue("COLUMN_VALUE");
				globalconstant.img_Mgnt_Deal_array.add(imageMgnt);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Image TABLE end tags fall through here, since isData is false for them.
		if (localName.equalsIgnoreCase("TABLE") && isData == true) {
			globalconstant.dic_data_for_deal.add(tableMgnt);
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
		s.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		chars = new String(ch, start, length);
		s.append(chars);
	}

	/**
	 * Errors are logged and swallowed, so the lists may be left partly filled; e.getMessage() can
	 * be null and then prints as "null".
	 */
	public void getupdateFlag(String feedUrl) {
		InputStream in = null;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			URL url = new URL(feedUrl);
			xr.setContentHandler(this);
			in = url.openStream();
			xr.parse(new InputSource(in));
		} catch (Exception e) {
			Log.e("RSS Handler IO", e.getMessage() + " >> " + e.toString());
		} finally {
			// in stays null when the failure happens before openStream returns.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.e("RSS Handler IO", e.getMessage() + " >> " + e.toString());
				}
			}
		}
	}
}
