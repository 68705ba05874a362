/*
 * Reads a sync response into syncBean's static fields. getsyncFlag first POSTs to the URL and
 * prints the body, then opens the same URL again and parses that second response, so the server is
 * called twice and only the second response is parsed. startElement copies ALERT attributes;
 * endElement stores leaf element text, collected by characters into chars (reset at each start
 * tag) and into s (reset at each end tag). getXml returns a stream over a bundled asset.
 */
package com.si.urbanMoon.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;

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
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class syncHandler extends DefaultHandler {
	private syncBean syncbean;
	StringBuffer s = new StringBuffer();
	String chars = new String();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) {
		// Reset here so that at an end tag chars holds only the text of the element just closed.
		chars = "";

		if (localName.equalsIgnoreCase("ROWSET")) {

			// The instance is not read, since all syncBean access is static, so earlier values
			// survive this.
			syncbean = new syncBean();
			s.setLength(0);

		} else if (localName.equalsIgnoreCase("ALERT")) {
			syncBean.setMESSAGE_EN(atts.getValue("MESSAGE_EN"));
			syncBean.setMESSAGE_AR(atts.getValue("MESSAGE_AR"));
			syncBean.setOKAY_EN(atts.getValue("OKAY_EN"));
			syncBean.setOKAY_AR(atts.getValue("OKAY_AR"));
			syncBean.setCANCEL_EN(atts.getValue("CANCEL_EN"));
			syncBean.setCANCEL_AR(atts.getValue("CANCEL_AR"));
			syncBean.setLINK(atts.getValue("LINK"));
			syncBean.setONLY_OKAY(atts.getValue("ONLY_OKAY"));
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// These fields take chars, which holds all text since the last start tag. RESPONSE_MESSAGE
		// takes s, which holds all text since the previous end tag.
		if (localName.equalsIgnoreCase("SYNCFLAG")) {
			syncBean.setSYNCFLAG(chars.toString());
		} else if (localName.equalsIgnoreCase("SHOW_DEMOGRAPHICS")) {
			syncBean.setSHOWDEMOGRAPHICS(chars.toString());
		} else if (localName.equalsIgnoreCase("VERSIONID")) {
			syncBean.setVERSIONID(chars.toString());
		} else if (localName.equalsIgnoreCase("UDID")) {
			syncBean.setUDID(chars.toString());
		} else if (localName.equalsIgnoreCase("APP_UDID")) {
			syncBean.setAPP_UDID(chars.toString());
		} else if (localName.equalsIgnoreCase("CUST_LOG_ID")) {
			syncBean.setCUST_LOG_ID(chars.toString());
		} else if (localName.equalsIgnoreCase("RESPONSE_CODE")) {
			syncBean.setRESPONSE_CODE(chars.toString());
		} else if (localName.equalsIgnoreCase("RESPONSE_MESSAGE")) {
			String textfor = s.toString();
			syncBean.setRESPONSE_MESSAGE(textfor);
			s.setLength(0);
		}

		s.setLength(0);
	}

	/**
	 * Both buffers take every piece, because one text node may come in several calls.
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		chars += new String(ch, start, length);
		s.append(ch, start, length);

	}

	/**
	 * DefaultHandler ignores recoverable errors and warnings, and fatalError throws, which stops
	 * parse and sends the exception to getsyncFlag's catch.
	 */
	@Override
	public void error(SAXParseException e) throws SAXException {
		super.error(e);
	}

	@Override
	public void fatalError(SAXParseException e) throws SAXException {
		super.fatalError(e);
	}

	@Override
	public void warning(SAXParseException e) throws SAXException {
		super.warning(e);
	}

	/**
	 * All parse and I/O failures are printed and swallowed; fields already set keep their values.
	 */
	public void getsyncFlag(String feedUrl, Context context) {
		String response = new xmlRequest().XMLUrlHttpRequest(feedUrl);
		System.out.println("um- sync response: " + response);
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			URL url = new URL(feedUrl);
			xr.setContentHandler(this);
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
	 * Returns an open stream over the asset, or null when it cannot be opened; the caller must
	 * close it.
	 */
	public InputStream getXml(Context context) {
		InputStream is = null;

		AssetManager assets = context.getAssets();
		try {
			is = assets.open("CheckSych.xml");
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		return is;
	}

	/**
	 * POSTs to url with no body and returns the response body, or null on a caught exception; the
	 * connection manager is shut down in finally on every path.
	 */
	public class xmlRequest {
		public String XMLUrlHttpRequest(String url) {
			String xml_string = null;
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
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
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			return xml_string;
		}
	}
}
