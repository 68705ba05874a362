/*
 * Downloads an RSS feed from a URL and parses it with SAX, building one RSSDetails_Bean per item
 * element and appending it to globalconstant.listArrayParced when the item closes. startElement
 * opens a new bean and resets the buffer for title, description, link, pubDate and
 * content:encoded. characters appends text to the buffer, and endElement copies the buffer into
 * the matching bean field.
 */
package com.si.urbanMoon.utils;

import android.util.Log;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class RSSHandler extends DefaultHandler {

	private RSSDetails_Bean rssbean;

	boolean flagtext = false;
	/**
	 * Set at the first item and never reset, so any channel-level title and description before it
	 * are skipped.
	 */
	boolean isGotitem = false;

	// Characters of the XML Node
	String chars = null;

	// Text collected for the current element
	StringBuffer s = new StringBuffer();
	
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		super.startElement(uri, localName, qName, atts);
		
		// A fresh bean per item keeps the bean already added to the list from being overwritten.
		if (localName.equalsIgnoreCase("item")) {	
			rssbean = new RSSDetails_Bean();
			isGotitem = true;
		} 
		if(isGotitem)
		{
			// Fields are matched on qName, which keeps the prefix, so content:encoded is compared
			// with its prefix, while item alone is matched on localName.
			if (qName.equalsIgnoreCase("title")) {
				this.s.setLength(0);

			} else if (qName.equalsIgnoreCase("description")) {
				
				this.s.setLength(0);
			}
			else if (qName.equalsIgnoreCase("link")) {
				this.s.setLength(0);
			}
			else if (qName.equalsIgnoreCase("pubDate")) {
				this.s.setLength(0);
			}
			else if (qName.equalsIgnoreCase("content:encoded")) {
				this.s.setLength(0);
			}
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {		
		super.endElement(uri, localName, qName);
		
		if(isGotitem) 
		{
			if (qName.equalsIgnoreCase("title")) {
				// The item's own title goes into blogTitle.
				rssbean.blogTitle = s.toString();
				s.setLength(0);
			} else if (qName.equalsIgnoreCase("description")) {
				rssbean.description = s.toString();
				s.setLength(0);
				
				
			}else if (qName.equalsIgnoreCase("content:encoded")) {
				
				rssbean.articleContentEncoded = s.toString();
				
				s.setLength(0);
			} 
			else if (qName.equalsIgnoreCase("link")) {
				rssbean.articleUrl = s.toString();
				s.setLength(0);
			} 
			else if (qName.equalsIgnoreCase("pubDate")) {
				rssbean.articleDate = s.toString();
				s.setLength(0);
			} 
			else if (qName.equalsIgnoreCase("item")) {
				s.setLength(0);
				
				// The bean is added only when its item closes, so a parse that fails mid-item
				// leaves that item out.
				globalconstant.listArrayParced.add(rssbean);
			}
		}

	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);

		// Read and save all characters. They will be used for Title, URL,
		// Description, etc...

		this.chars = new String(ch, start, length);
		this.s.append(this.chars);

	}

	public void getRSSFeed(String feedUrl) {

		try {

			// Get our factory and SAXParser
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();

			// Get the XMLReader of the SAXParser we created
			XMLReader xr = sp.getXMLReader();

			URL url;
			url = new URL(feedUrl);

			// Apply this handler to the XML-Reader
			xr.setContentHandler(this);
			// Resolve external entities to nothing
			xr.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});

			// Parse the xml-data from our URL
			InputStream in = url.openStream();
			try {
				xr.parse(new InputSource(in));
			} finally {
				// Closing in finally releases the stream even when parse throws.
				in.close();
			}

		} catch (Exception e) {
			// Any failure, including a malformed URL or a network error, is logged and swallowed;
			// items added before it stay in the list.
			Log.e("RSS Handler IO", e.getMessage() + " >> " + e.toString());
			

		}
	}
	
}
