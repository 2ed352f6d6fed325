/*
 * Checks NewsParser.parseNewsList on a JSON array whose third entry holds only an id: item builds
 * complete entries with a chosen id and importance level, and ids joins the parsed ids, each
 * followed by a space.
 */
package com.sollevel.finace.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sollevel.finace.data.NewsItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsParserTest {

	private static String item(String id, String level) {
		return "{\"newsid\":\"" + id + "\",\"newstitle\":\"\",\"content\":\"c\",\"newstype\":\"1\",\"country\":\"\","
				+ "\"currentvalue\":\"\",\"previousvalue\":\"\",\"forecasevalue\":\"\",\"importantlevel\":\"" + level
				+ "\",\"publishtime\":\"09:00\",\"newsanal\":\"\"}";
	}

	private static String ids(List<NewsItem> list) {
		StringBuilder sb = new StringBuilder();
		for (NewsItem n : list) {
			sb.append(n.getNewsId()).append(' ');
		}
		return sb.toString();
	}

	@Test
	public void missingKeyEndsParsingKeepingEarlierItems() {
		Context ctx = RuntimeEnvironment.getApplication();
		String data = "[" + item("1", "1") + "," + item("2", "2") + ",{\"newsid\":\"3\"}," + item("4", "3") + "]";
		// Entry 4, after the broken entry, is dropped, and the two kept entries come back in the
		// opposite order from the input.
		assertEquals("2 1 ", ids(new NewsParser().parseNewsList(ctx, data)));
	}
}
