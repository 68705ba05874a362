package com.si.urbanMoon;

import static org.junit.Assert.assertEquals;

import com.si.urbanMoon.utils.syncBean;
import com.si.urbanMoon.utils.syncHandler;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** The sync check's reply lands in syncBean, the alert's attributes included. */
@RunWith(RobolectricTestRunner.class)
public class SyncReplyTest {

	@Test
	public void replyFillsSyncBean() throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(new syncHandler());
		reader.parse(new InputSource(new StringReader("<ROWSET><SYNCFLAG>1</SYNCFLAG><VERSIONID>7</VERSIONID>"
				+ "<APP_UDID>42</APP_UDID><ALERT MESSAGE_EN=\"Hello\" LINK=\"http://127.0.0.1/\"/></ROWSET>")));
		assertEquals("1", syncBean.getSYNCFLAG());
		assertEquals("7", syncBean.getVERSIONID());
		assertEquals("42", syncBean.getAPP_UDID());
		assertEquals("Hello", syncBean.getMESSAGE_EN());
	}
}
