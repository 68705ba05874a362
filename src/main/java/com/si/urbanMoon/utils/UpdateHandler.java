package com.si.urbanMoon.utils;

import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the downloaded update file of the sync: fills globalconstant.dic_data from the
 * data sections and globalconstant.img_Mgnt_array from the TABLE elements outside them, and
 * records the response code, message and version in UpdateBean. Same format as
 * UpdateHandlerForDeal.
 */
public class UpdateHandler extends DefaultHandler {

	private UpdateBean updateBean;
	private TableMgnt tableMgnt;
	private RowMgnt rowMgnt;
	private ColMgnt colMgnt;
	private ImageMgnt imageMgnt;
	private boolean isData;

	StringBuffer s = new StringBuffer();
	String chars = new String();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) {
		s.setLength(0);
		// ROWSET replaces both shared lists, so each parse starts from empty.
		if (localName.equalsIgnoreCase("ROWSET")) {
			globalconstant.dic_data = new ArrayList<TableMgnt>();
			globalconstant.img_Mgnt_array = new ArrayList<ImageMgnt>();
			updateBean = new UpdateBean();
			s.setLength(0);
		}
		// DATA or CLIENT_LIKES turns isData on and IMAGES turns it off.
		if (localName.equalsIgnoreCase("DATA")
				|| localName.equalsIgnoreCase("CLIENT_LIKES")) {
			isData = true;
		}
		if (localName.equalsIgnoreCase("IMAGES")) {
			isData = false;
		}
		if (isData == true) {
			// A TABLE is added to the list at its end tag.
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
				// A ROW without attributes is not added.
				if (count > 0) {
					rowMgnt.colmgntArray = new ArrayList<ColMgnt>();
					for (int i = 0; i < count; i++) {
						// ID becomes the row ID (the operation); every other attribute becomes a
						// column, in attribute order.
						if (atts.getQName(i).equalsIgnoreCase("ID")) {
							rowMgnt.ID = atts.getValue(i);
						} else {
							colMgnt = new ColMgnt();
							colMgnt.colname = atts.getQName(i);
							String value = atts.getValue(i);
							// A single-space value is stored as empty.
							if (value.equalsIgnoreCase(" ")) {
								colMgnt.colvalue = "";
							} else {
								colMgnt.colvalue = value;
							}
							rowMgnt.colmgntArray.add(colMgnt);
						}
					}
					tableMgnt.rowmgntArray.add(rowMgnt);
				}
			}
		} else if (localName.equalsIgnoreCase("TABLE")) {
			// Image entries are added as soon as the start tag is read.
			imageMgnt = new ImageMgnt();
			imageMgnt.TAB_NAME = atts.getValue("TAB_NAME");
			imageMgnt.PK = atts.getValue("PK");
			imageMgnt.ID = atts.getValue("ID");
			imageMgnt.PK_VALUE = atts.getValue("PK_VALUE");
			imageMgnt.COLUMN_NAME = atts.getValue("COLUMN_NAME");
			imageMgnt.COLUMN_VALUE = atts.getValue("COLUMN_VALUE");
			globalconstant.img_Mgnt_array.add(imageMgnt);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equalsIgnoreCase("TABLE") && isData == true) {
			globalconstant.dic_data.add(tableMgnt);
		} else if (localName.equalsIgnoreCase("RESPONSE_CODE")) {
			updateBean.setRESPONSE_CODE(s.toString());
		} else if (localName.equalsIgnoreCase("RESPONSE_MESSAGE")) {
			updateBean.setRESPONSE_MESSAGE(s.toString());
		} else if (localName.equalsIgnoreCase("VERSIONID")) {
			updateBean.setVERSIONID(s.toString());
		}
		// s is cleared after every end tag.
		s.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		chars = new String(ch, start, length);
		s.append(chars);
	}

	/**
	 * Parses the update file read from input and logs any exception; the shared lists may be
	 * partly filled when a failure occurs.
	 */
	public void getupdateFlag(InputStream input) {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setContentHandler(this);
			xr.parse(new InputSource(input));
		} catch (Exception e) {
			Log.e("UpdateHandler", e.getMessage() + " >> " + e.toString());
		}
	}
}
