package com.daldenor.ecar.bypass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.carpooling.activity.Trips;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;


/** Job 19: the order centre: the driver's and the passenger's history, 20 a page on scrolling. */
@RunWith(RobolectricTestRunner.class)
public class OrderCenterActivityTest {
	@Rule
	public final StandIns standIns = new StandIns();
	private String driver, passenger;

	@Before
	public void setUp() throws Exception {
		driver = Trips.user("13900000001", "王师傅", 0, "粤A12345");
		// A balance of 200 covers 25 one-seat orders at 6 yuan (150).
		passenger = Trips.user("13800000002", "李雷", 200, null);
	}

	/** The passenger's tab shows 20 of 25 orders, the other 5 after scrolling to the end, then no more. */
	@Test
	public void passengerPagesThroughHisOrders() throws Exception {
		orders(25);
		OrderCenterActivity center = (OrderCenterActivity) open(passenger, "13800000002", true, R.id.tv_order);
		ListView list = (ListView) center.findViewById(R.id.order_list);
		// The passenger's orders sit on the right tab, so the list is empty until that tab is
		// chosen.
		assertEquals(0, rows(list));
		center.findViewById(R.id.right_tab).performClick();
		Screens.idle(500);
		assertEquals(20, rows(list));
		List<String> texts = Screens.texts(center);
		assertTrue(texts.toString(), texts.containsAll(List.of("王师傅", "6 元", "天河城", "佛山站", "待出发")));

		scrollToEnd(list);
		assertEquals(25, rows(list));
		assertEquals(0, list.getFooterViewsCount());
		scrollToEnd(list);
		// The extra scroll asks for no third page.
		assertEquals(2, center.sentPage);
	}

	/** A full first page of the driver's history lets scrolling ask for the next; the empty second page ends the paging. */
	@Test
	public void driverHistoryEndsAfterAnEmptyPage() throws Exception {
		orders(20);
		OrderCenterActivity center = (OrderCenterActivity) open(driver, "13900000001", false, R.id.tv_order);
		ListView list = (ListView) center.findViewById(R.id.order_list);
		assertEquals(20, rows(list));
		assertTrue(Screens.texts(center).contains("李雷"));

		scrollToEnd(list);
		// A full page of 20 may have more behind it, so scrolling asks for page 2.
		assertEquals(2, center.receivedPage);
		assertEquals(20, rows(list));
		// The empty second page adds no rows and drops the footer.
		assertEquals(0, list.getFooterViewsCount());
		scrollToEnd(list);
		// After the empty page, scrolling asks for no third page.
		assertEquals(2, center.receivedPage);
	}

	/** The passenger joins n one-off trips of the driver, one seat each. */
	private void orders(int n) throws Exception {
		// Trips start an hour ahead and two hours (7200 s) apart. route_id i assumes the backend
		// numbers routes from 1, in the order they were created.
		long start = System.currentTimeMillis() / 1000 + 3600;
		for (int i = 1; i <= n; i++) {
			Trips.trip(driver, start + i * 7200);
			Trips.post("joinRoute", "token", passenger, "route_id", "" + i, "num", "1", "s_lat", "23.1291", "s_lng", "113.2644",
					"s_des", "天河城", "e_lat", "23.0210", "e_lng", "113.1214", "e_des", "佛山站");
		}
	}

	/** The user starts the app from its icon and opens a screen from the main screen's drawer. */
	static Activity open(String token, String mobile, boolean passenger, int entry) {
		Activity main = Trips.startAs(token, mobile, passenger);
		main.findViewById(R.id.img_menu).performClick();
		main.findViewById(entry).performClick();
		Activity screen = Screens.next();
		// Gives the screen's first load time to arrive.
		Screens.idle(1500);
		return screen;
	}

	static int rows(ListView list) {
		// The footer is the loading row, not a record.
		return list.getCount() - list.getFooterViewsCount();
	}

	static void scrollToEnd(ListView list) {
		// Selecting the last item counts as reaching the end. The wait lets the next page arrive.
		list.setSelection(list.getCount() - 1);
		Screens.idle(1000);
	}
}
