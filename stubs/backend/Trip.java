/*
 * Part of the backend stand-in (not the real service): a driver's route, regular (weekdays at
 * hour:min, addRoute) or one-off (at startTime, addTempRoute).
 *
 * Its rules:
 * - A departure ("occurrence") of a regular route is a day whose weekday is set, at hour:min in the
 *   JVM's time zone (the app's DateUtil uses the same); a one-off route has the one departure.
 * - The current departure is the earliest one not more than GRACE seconds past (a trip under way
 *   still shows); it is history once it is past.
 * - One departure can be cancelled on its own (route/tempCancel) and reactivated.
 * - Seats are per departure: seats less the seats of the orders on it that are not cancelled.
 */
package backend;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Trip extends Places {
	/** How long a departure stays current after it is past, in seconds. */
	public static final long GRACE = 2 * 3600;

	public final int id;
	public final Backend.User driver;
	/** false: a one-off trip at startTime. */
	public final boolean regular;
	/** Monday first. */
	public final boolean[] weekdays = new boolean[7];
	public int hour, min;
	/** A one-off trip's departure, in seconds. */
	public long startTime;
	public int seats;
	/** Per seat, in yuan. */
	public int price;
	/** In metres. */
	public double distance;
	public String sCity, eCity, remark;
	public final long created = Backend.now();
	public boolean deleted;
	/** The departures cancelled one by one (route/tempCancel). */
	public final Set<Long> cancelled = new HashSet<>();
	/** The group chat of each departure that has passengers. */
	public final Map<Long, String> groups = new HashMap<>();

	Trip(int id, Backend.User driver, boolean regular) {
		this.id = id;
		this.driver = driver;
		this.regular = regular;
	}

	/** The earliest departure at or after this time (seconds); 0: none. */
	public long departureFrom(long time) {
		if (!regular)
			return startTime >= time ? startTime : 0;
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(time * 1000);
		day.set(Calendar.HOUR_OF_DAY, hour);
		day.set(Calendar.MINUTE, min);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		day.add(Calendar.DAY_OF_MONTH, -1);
		for (int i = 0; i < 9; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
			long departure = day.getTimeInMillis() / 1000;
			if (departure >= time && runsOn(day))
				return departure;
		}
		return 0;
	}

	/** The departure nearest this time (seconds) within two days of it; 0: none. */
	public long departureNear(long time) {
		long best = 0;
		for (long d = departureFrom(time - 2 * 86400); d != 0 && d <= time + 2 * 86400; d = departureFrom(d + 1))
			if (best == 0 || Math.abs(d - time) < Math.abs(best - time))
				best = d;
		return best;
	}

	/** The current departure (see the rules); 0: none left. */
	public long currentDeparture() {
		return departureFrom(Backend.now() - GRACE);
	}

	boolean runsOn(Calendar day) {
		return weekdays[(day.get(Calendar.DAY_OF_WEEK) + 5) % 7];
	}

	/** Free seats of a departure. */
	public int freeSeats(Backend backend, long departure) {
		int free = seats;
		for (Order order : backend.orders)
			if (order.trip == this && order.startTime == departure && !order.cancelled)
				free -= order.seats;
		return free;
	}

	/** "HH:mm" for a regular route, "yyyy-MM-dd HH:mm" for a one-off trip. */
	String timeText() {
		return regular ? String.format("%02d:%02d", hour, min)
				: new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(startTime * 1000));
	}

	/** "每周一、三、五" for a regular route, "单次" for a one-off trip. */
	String cycleText() {
		if (!regular)
			return "单次";
		StringBuilder text = new StringBuilder("每周");
		String names = "一二三四五六日";
		for (int i = 0; i < 7; i++)
			if (weekdays[i])
				text.append(text.length() > 2 ? "、" : "").append(names.charAt(i));
		return text.toString();
	}
}
