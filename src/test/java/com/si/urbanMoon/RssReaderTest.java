/*
 * Checks the RSS reader inside the home tab's group. setUp opens the tab screen and keeps the
 * current tab's group. The test pushes the RSS list onto that group and counts its feeds, then
 * opens one feed the way a tap would. It waits for that feed's items to load from the test server
 * and opens one item, reading each new screen back as the group's top child with AppRun.top.
 */
package com.si.urbanMoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.RSS.RSS;
import com.si.urbanMoon.RSS.RSSDetails;
import com.si.urbanMoon.RSS.RSSLink;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.custom.PullToRefreshListView;
import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;
import com.si.urbanMoon.utils.globalconstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The RSS reader: the feed list, a feed's items read from the stand-in, and one item opened. */
@RunWith(RobolectricTestRunner.class)
public class RssReaderTest {

	TabGroupActivity home;

	@Before
	public void setUp() throws Exception {
		AppRun.install();
		UrbanmoonTabsScreen tabs = AppRun.startTabs();
		AppRun.runUntil(500, () -> false);
		// The tab host's current activity is the group for the selected tab; the cast holds only
		// while that tab's content is a TabGroupActivity.
		home = (TabGroupActivity) tabs.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void feedItemsListedAndOneOpened() throws Exception {
		// RSS lives in a tab group: a tapped feed opens RSSLink in its parent group.
		home.startChildActivity("RSS", new Intent(home, RSS.class));
		AppRun.runUntil(200, () -> false);
		Activity rss = AppRun.top(home);
		ListView feeds = ((PullToRefreshListView) rss.findViewById(R.id.rsslist)).getRefreshableView();
		// The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter for its header
		// row, so counting the wrapped adapter gives the 5 feeds alone.
		assertEquals(5, ((HeaderViewListAdapter) feeds.getAdapter()).getWrappedAdapter().getCount());

		// What RSS does for a tapped feed, with the stand-in's feed as its link.
		globalconstant.listselectedindex = 0;
		// The intent's context is the RSS screen's parent group, the group that hosts the new
		// child.
		Intent link = new Intent(rss.getParent(), RSSLink.class);
		link.putExtra("link", AppRun.server.getBaseUrl() + "feed");
		((TabGroupActivity) globalconstant.context.getParent()).startChildActivity("RSS", link);
		Activity feed = AppRun.top(home);
		ListView items = feed.findViewById(R.id.lvrss);
		// Items arrive asynchronously; the wait ends at the first row, or gives up after 5 s and
		// the assert fails.
		assertTrue(AppRun.runUntil(5000, () -> items.getAdapter() != null && items.getAdapter().getCount() > 0));
		assertEquals("ilSul6ana Blog", ((TextView) feed.findViewById(R.id.tvtitle)).getText().toString());
		ListAdapter adapter = items.getAdapter();
		assertEquals("Jazz Night", ((TextView) adapter.getView(0, null, items).findViewById(R.id.textViewblog)).getText().toString());

		// Position and id 1 are the second row, so its details should hold Two for One Coffee and
		// not the first row's Jazz Night.
		items.performItemClick(null, 1, 1);
		AppRun.runUntil(200, () -> false);
		assertTrue(AppRun.top(home) instanceof RSSDetails);
		WebView page = AppRun.top(home).findViewById(R.id.wv);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Two for One Coffee"));
	}
}
