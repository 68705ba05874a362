/*
 * Parses an XML document held in a string with SAX and copies the text of recognised elements into
 * the static fields of LikeFormBean. startElement empties the text buffer, characters appends each
 * chunk to it, and endElement compares the closing element's local name against a fixed set of
 * names and passes the collected text to the matching setter. Unknown elements are ignored, and
 * parse errors are logged and swallowed. The handler keeps no result of its own, so callers read
 * LikeFormBean after getsyncFlag returns.
 */
package com.si.urbanMoon.utils;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class LikeFormHandler extends DefaultHandler{

	  
    private LikeFormBean syncbean = new LikeFormBean();
   
    boolean flag = false;
    String chars = new String();
    /**
     * Collects the text of the element currently open; startElement, characters and endElement all
     * share it.
     */
    StringBuffer sb = new StringBuffer();
	    
     
    @Override
    public void startElement(String uri, String localName, String qName,
                    Attributes atts) {
    	// Clearing here drops any text a parent element had before its first child, so only leaf
    	// text reaches the setters.
    	sb.setLength(0);
    	
       
    }  
      
    
    @Override
    public void endElement(String uri, String localName, String qName)
                    throws SAXException {
       
    	    
    	  
    // Names are compared whole and case-insensitively, so rating matches RATING but MYRATING never
    // falls into the RATING branch; the first matching branch wins.
    if(localName.equalsIgnoreCase("RESPONSE_CODE"))		
    	LikeFormBean.setRESPONSE_CODE(sb.toString());
    else if(localName.equalsIgnoreCase("RESPONSE_MESSAGE"))		
    	LikeFormBean.setRESPONSE_MESSAGE(sb.toString());
    else if(localName.equalsIgnoreCase("RESPONSE_MESSAGE_ARA"))		
    	LikeFormBean.setRESPONSE_MESSAGE_AR(sb.toString());
    else if(localName.equalsIgnoreCase("LISTINGRRID"))		
    	LikeFormBean.setLISTINGRRID(sb.toString());
   else  if(localName.equalsIgnoreCase("APPROVEDMYREVIEW"))		
    	LikeFormBean.setAPPROVEDMYREVIEW(sb.toString());
   else  if(localName.equalsIgnoreCase("ACTIVE"))		
    	LikeFormBean.setACTIVE(sb.toString());
   else  if(localName.equalsIgnoreCase("MAPPROVEDBY"))		
    	LikeFormBean.setMAPPROVEDBY(sb.toString());
   else  if(localName.equalsIgnoreCase("APPROVEDDATE"))		
    	LikeFormBean.setAPPROVEDDATE(sb.toString());
   else if(localName.equalsIgnoreCase("RATING"))		
    	LikeFormBean.setRATING(sb.toString());
   else if(localName.equalsIgnoreCase("REVIEW"))		
    	LikeFormBean.setREVIEW(sb.toString());
   else if(localName.equalsIgnoreCase("RATINGCOUNT"))		
    	LikeFormBean.setRATINGCOUNT(sb.toString());
   else  if(localName.equalsIgnoreCase("RATINGAVG"))		
    	LikeFormBean.setRATINGAVG(sb.toString());
   else  if(localName.equalsIgnoreCase("MYRATING"))		
    	LikeFormBean.setMYRATING(sb.toString());
   else  if(localName.equalsIgnoreCase("MYREVIEW"))		
    	LikeFormBean.setMYREVIEW(sb.toString());
   else  if(localName.equalsIgnoreCase("MYREVIEWFORCLIENT"))		
    	LikeFormBean.setMYREVIEWFORCLIENT(sb.toString());
   else  if(localName.equalsIgnoreCase("REGID"))		
    	LikeFormBean.setREGID(sb.toString());
   else  if(localName.equalsIgnoreCase("USERNAME"))		
    	LikeFormBean.setUSERNAME(sb.toString());
   else  if(localName.equalsIgnoreCase("EMAIL_ADD"))		
    	LikeFormBean.setEMAIL_ADD(sb.toString());
   else  if(localName.equalsIgnoreCase("GENDER"))		
    	LikeFormBean.setGENDER(sb.toString());
   else  if(localName.equalsIgnoreCase("AGE"))		
    	LikeFormBean.setAGE(sb.toString());
   else if(localName.equalsIgnoreCase("MYRATINGAVG"))		
    	LikeFormBean.setMYRATINGAVG(sb.toString());
   else if(localName.equalsIgnoreCase("FORCEDCLOSED"))		
	   LikeFormBean.setFORCEDCLOSED(sb.toString());
               
      // Emptying after each close keeps a child's text out of the value seen when its parent
      // closes; for example, a RESPONSE wrapping RESPONSE_CODE 0 ends with none of that 0 left in
      // the buffer.
      sb.setLength(0);
    }  
      
      
    @Override
    public void characters(char[] ch, int start, int length) {
      // SAX may deliver one text node in several chunks, so each chunk is appended rather than
      // assigned.
      chars = new String(ch, start, length);
      
      sb.append(chars);
    }  
      
    /**
     * feedUrl is the XML text itself; it is read through a StringReader, not fetched.
     */
    public void getsyncFlag(String feedUrl) {  
        try {
             
          // Get our factory and SAXParser
          SAXParserFactory spf = SAXParserFactory.newInstance();
          SAXParser sp = spf.newSAXParser();
     
          // Get the XMLReader of the SAXParser we created  
          XMLReader xr = sp.getXMLReader();
          // Apply this handler to the XML-Reader
          xr.setContentHandler(this);
          // Resolve external entities to nothing
          xr.setEntityResolver(new EntityResolver() {
              @Override
              public InputSource resolveEntity(String publicId, String systemId) {
                  return new InputSource(new StringReader(""));
              }
          });
  
        InputSource is =new InputSource();
        is.setCharacterStream(new StringReader(feedUrl));
              
         is.setEncoding("UTF-8");
       xr.parse(is);
         
        } catch (IOException e) {
          // A failure stops the parse part way; setters already called keep their new values and
          // the rest keep their old ones.
          Log.e("RSS Handler IO", e.getMessage() + " >> " + e.toString());
        } catch (SAXException e) {
          Log.e("RSS Handler SAX", e.toString());
       } catch (ParserConfigurationException e) {
          Log.e("RSS Handler Parser Config", e.toString());
       }
        }
}
