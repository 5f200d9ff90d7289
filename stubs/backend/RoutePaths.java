/*
 * Part of the backend stand-in (not the real service): drivers' routes, passengers' orders, the
 * trip detail and the histories. State: Backend.trips (Trip) and Backend.orders (Order).
 *
 * Its rules:
 * - Price per seat: the route's distance (metres, as the app sends it) x 0.3 yuan per km, rounded
 *   to whole yuan, at least 1 yuan.
 * - addRoute / addTempRoute: "no_car" until car/addCar. addRoute answers "conflict" (with the
 *   clashing routes as RoutePlan) when another route of the driver runs on a same weekday within
 *   WINDOW of the same time of day (a one-off trip still to come: on its weekday), unless
 *   confirm is "true". addTempRoute refuses a start time already past ("time_error").
 * - getDrivers: a route matches when its start is within RADIUS metres of the passenger's start,
 *   its end within RADIUS of the passenger's end, its departure nearest the passenger's time is
 *   within WINDOW of it, still to come and not cancelled, it has at least "num" free seats, and it
 *   is not the passenger's own. Nearest departure first. The search's time is kept for joinRoute.
 * - joinRoute: "num" seats on the departure the passenger's last search found (else the next
 *   one); "no_seat" when fewer are free; "no_money" when the balance is under price x seats,
 *   else the order stands (nothing leaves the balance yet: see confirmOrder), the passenger joins
 *   the departure's group chat (made with the first order; description "<start> 到 <end>") and
 *   the driver gets a CMD push (action "0").
 * - syncRoute: the driver's routes that have a current departure (Trip.GRACE); "no_order" when
 *   none. isHistory: that departure is past; share_count: seats taken on it; fromTime: when the
 *   route was made; toTime: a one-off trip's departure (0: a regular route). syncOrder: the
 *   passenger's earliest order not cancelled nor confirmed whose departure is current; "no_order"
 *   when none.
 * - order/confirmOrder (the passenger confirms the ride): "no_money" when the passenger's balance
 *   is under the fare (price x seats), else the fare goes from it to the driver's balance (a
 *   record for each). order/passengerCancelOrder: refused once confirmed; seats back (no money
 *   moves), the passenger leaves the group, the driver gets a CMD push (action "1"). route/tempCancel cancels one departure,
 *   route/delRoute the route (tempCancel: "time_error" for a time that is not a departure): their orders still to come are cancelled the same way (cause 0,
 *   push action "3" to each passenger). route/reActiveRoute undoes a tempCancel.
 * - user/getDriverInfo: a route (r_id) with the departure nearest the user's last search (else the
 *   current one) and its price per seat, or an order (o_id) with its departure, its fare (price x
 *   seats) as price and the passenger's own places.
 * - Histories: 20 a page ("page" from 1), newest departure first; a driver's lists the orders on
 *   the driver's routes, a passenger's the passenger's orders. order_status: 已取消, 已完成
 *   (confirmed), 待确认 (departed), 待出发.
 */
package backend;

import backend.Backend.User;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoutePaths {
	/** Matching radius around the passenger's start and end, in metres. */
	static final double RADIUS = 3000;
	/** Matching and clash window around a departure time, in seconds. */
	static final long WINDOW = 3600;
	static final double YUAN_PER_KM = 0.3;
	static final int PAGE = 20;
	private static final String[] DAYS = { "mon", "tue", "wed", "thu", "fri", "sat", "sun" };

	private RoutePaths() {
	}

	static void register() {
		Backend.tokenRoute("/api/addRoute", (b, form, user, reply) -> {
			Trip trip = newTrip(b, form, user, reply, true);
			if (trip == null)
				return;
			for (String day : DAYS)
				trip.weekdays[indexOf(day)] = "true".equals(form.get(day));
			trip.hour = Integer.parseInt(form.get("hour"));
			trip.min = Integer.parseInt(form.get("min"));
			List<Map<String, Object>> clashes = new ArrayList<>();
			for (Trip other : b.trips)
				if (other.driver == user && !other.deleted && clash(trip, other)) {
					Map<String, Object> plan = new LinkedHashMap<>();
					plan.put("price", String.valueOf(other.price));
					plan.put("s_des", other.sDes);
					plan.put("e_des", other.eDes);
					plan.put("time", other.timeText());
					plan.put("cycle", other.cycleText());
					plan.put("remark", other.remark);
					clashes.add(plan);
				}
			reply.put("routes", clashes);
			if (!clashes.isEmpty() && !"true".equals(form.get("confirm"))) {
				reply.put("status", "conflict");
				reply.put("msg", "您已发布的以下路线与本次时间冲突");
				return;
			}
			add(b, trip, reply);
		});
		Backend.tokenRoute("/api/addTempRoute", (b, form, user, reply) -> {
			Trip trip = newTrip(b, form, user, reply, false);
			if (trip == null)
				return;
			trip.startTime = Long.parseLong(form.get("startTime"));
			if (trip.startTime <= Backend.now()) {
				reply.put("status", "time_error");
				reply.put("msg", "出发时间已过");
				return;
			}
			add(b, trip, reply);
		});
		Backend.tokenRoute("/api/getDrivers", (b, form, user, reply) -> {
			long time = Long.parseLong(form.get("startTime"));
			int num = Integer.parseInt(form.getOrDefault("num", "1"));
			double sLat = d(form, "s_lat"), sLng = d(form, "s_lng"), eLat = d(form, "e_lat"), eLng = d(form, "e_lng");
			b.searches.put(user.id, time);
			List<Object[]> found = new ArrayList<>();
			for (Trip trip : b.trips) {
				long departure = trip.departureNear(time);
				if (trip.deleted || trip.driver == user || departure == 0 || departure < Backend.now()
						|| Math.abs(departure - time) > WINDOW || trip.cancelled.contains(departure)
						|| metres(trip.sLat, trip.sLng, sLat, sLng) > RADIUS || metres(trip.eLat, trip.eLng, eLat, eLng) > RADIUS
						|| trip.freeSeats(b, departure) < num)
					continue;
				Map<String, Object> driver = new LinkedHashMap<>();
				driver.put("route_id", trip.id);
				trip.putPlaces(driver);
				driver.put("img_url", UploadPaths.fileUrl(b, trip.driver.headKey));
				driver.put("name", trip.driver.name);
				driver.put("price", trip.price);
				driver.put("distance", trip.distance);
				driver.put("startTime", departure);
				driver.put("shareCount", shared(b, trip.driver, user));
				found.add(new Object[] { Math.abs(departure - time), driver });
			}
			found.sort(Comparator.comparingLong(o -> (Long) o[0]));
			List<Object> drivers = new ArrayList<>();
			for (Object[] o : found)
				drivers.add(o[1]);
			reply.put("drivers", drivers);
		});
		Backend.tokenRoute("/api/joinRoute", (b, form, user, reply) -> {
			Trip trip = trip(b, form.get("route_id"));
			int num = Integer.parseInt(form.getOrDefault("num", "1"));
			Long searched = b.searches.get(user.id);
			long departure = trip != null && searched != null ? trip.departureNear(searched) : 0;
			if (trip != null && (departure < Backend.now() || Math.abs(departure - searched) > WINDOW))
				departure = trip.departureFrom(Backend.now());
			if (trip == null || trip.driver == user || departure == 0 || trip.cancelled.contains(departure)) {
				reply.put("status", "no_route");
				reply.put("msg", "行程不存在");
			} else if (trip.freeSeats(b, departure) < num) {
				reply.put("status", "no_seat");
				reply.put("msg", "座位不足");
			} else if (user.balance < trip.price * num) {
				reply.put("status", "no_money");
				reply.put("msg", "余额不足，请充值");
			} else {
				Order order = new Order(b.orders.size() + 1, trip, user, num, departure);
				order.readPlaces(form);
				b.orders.add(order);
				String group = trip.groups.get(departure);
				if (group == null)
					trip.groups.put(departure, EMGroupManager.standInCreateGroup(null,
							trip.sDes + " 到 " + trip.eDes, trip.driver.mobile, Collections.singletonList(user.mobile)).getGroupId());
				else
					EMGroupManager.standInAddMember(group, user.mobile);
				push(trip.driver, "0", "新乘客加入", user.name + "加入了您的拼车", trip, departure);
				reply.put("msg", "拼车成功");
			}
		});
		Backend.tokenRoute("/api/syncRoute", (b, form, user, reply) -> {
			List<Map<String, Object>> routes = new ArrayList<>();
			for (Trip trip : b.trips) {
				long departure = trip.currentDeparture();
				if (trip.driver != user || trip.deleted || departure == 0)
					continue;
				Map<String, Object> route = new LinkedHashMap<>();
				route.put("r_id", trip.id);
				trip.putPlaces(route);
				route.put("share_count", trip.seats - trip.freeSeats(b, departure));
				route.put("car_img_url", UploadPaths.fileUrl(b, user.car == null ? null : user.car.carImg));
				route.put("startTime", departure);
				route.put("groupId", trip.groups.get(departure));
				route.put("isLongRoute", trip.regular);
				route.put("isTempRoute", !trip.regular);
				route.put("isTempCancel", trip.cancelled.contains(departure));
				route.put("isHistory", departure < Backend.now());
				route.put("fromTime", trip.created);
				route.put("toTime", trip.regular ? 0 : trip.startTime);
				routes.add(route);
			}
			if (routes.isEmpty())
				noOrder(reply);
			reply.put("routes", routes);
		});
		Backend.tokenRoute("/api/syncOrder", (b, form, user, reply) -> {
			Order current = null;
			for (Order order : b.orders)
				if (order.passenger == user && !order.cancelled && !order.confirmed && order.startTime >= Backend.now() - Trip.GRACE
						&& (current == null || order.startTime < current.startTime))
					current = order;
			if (current == null) {
				noOrder(reply);
				return;
			}
			User driver = current.trip.driver;
			reply.put("o_id", current.id);
			current.putPlaces(reply);
			reply.put("startTime", current.startTime);
			reply.put("groupId", current.trip.groups.get(current.startTime));
			reply.put("car_plate_no", driver.car == null ? "" : driver.car.area + driver.car.plate);
			reply.put("car_img_url", UploadPaths.fileUrl(b, driver.car == null ? null : driver.car.carImg));
			reply.put("driver_mobile", driver.mobile);
			reply.put("driver_name", driver.name);
			reply.put("driver_gendar", driver.gender);
		});
		Backend.tokenRoute("/api/route/v2/getDetail", (b, form, user, reply) -> {
			Order order = form.containsKey("oid") ? order(b, form.get("oid")) : null;
			Trip trip = order != null ? order.trip : trip(b, form.get("rid"));
			long departure = order != null ? order.startTime : Long.parseLong(form.getOrDefault("startTime", "0"));
			if (trip != null && departure <= 0)
				departure = trip.currentDeparture();
			if (trip == null || trip.deleted
					|| !UserPaths.members(b, trip, departure).contains(user) && (order == null || order.passenger != user)) {
				reply.put("status", "no_route");
				reply.put("msg", "行程不存在");
				return;
			}
			List<Map<String, Object>> passengers = new ArrayList<>();
			for (Order o : b.orders)
				if (o.trip == trip && o.startTime == departure && !o.cancelled) {
					Map<String, Object> p = new LinkedHashMap<>();
					p.put("head_img", UploadPaths.fileUrl(b, o.passenger.headKey));
					p.put("mobile", o.passenger.mobile);
					p.put("nickname", o.passenger.name);
					p.put("confirm", o.confirmed);
					passengers.add(p);
				}
			reply.put("passengers", passengers);
			reply.put("s_des", trip.sDes);
			reply.put("d_des", trip.eDes);
			reply.put("remark", trip.remark);
			reply.put("price", String.valueOf(trip.price));
			reply.put("startTime", departure);
			reply.put("cycle", trip.cycleText());
			reply.put("driverHeadURL", UploadPaths.fileUrl(b, trip.driver.headKey));
			reply.put("driverPhone", trip.driver.mobile);
			reply.put("driverName", trip.driver.name);
		});
		Backend.tokenRoute("/api/user/getDriverInfo", (b, form, user, reply) -> {
			Order order = form.containsKey("o_id") ? order(b, form.get("o_id")) : null;
			Trip trip = order != null ? order.trip : trip(b, form.get("r_id"));
			if (trip == null || trip.deleted && order == null) {
				reply.put("status", "no_route");
				reply.put("msg", "行程不存在");
				return;
			}
			Long searched = b.searches.get(user.id);
			User driver = trip.driver;
			reply.put("driver_name", driver.name);
			reply.put("carpool_count", UserPaths.carpoolCount(b, driver));
			trip.putPlaces(reply);
			reply.put("remark", trip.remark);
			reply.put("price", order != null ? order.fare() : trip.price);
			reply.put("success_rate", UserPaths.successRate(b, driver));
			reply.put("startTime", order != null ? order.startTime : searched != null ? trip.departureNear(searched) : trip.currentDeparture());
			if (order != null) {
				reply.put("passenger_s_lat", order.sLat);
				reply.put("passenger_s_lng", order.sLng);
				reply.put("passenger_e_lat", order.eLat);
				reply.put("passenger_e_lng", order.eLng);
			}
			reply.put("gender", driver.gender);
			reply.put("car_plate", driver.car == null ? "" : driver.car.area + driver.car.plate);
			reply.put("car_model", driver.car == null ? "" : driver.car.brand + " " + driver.car.model);
			reply.put("car_img", UploadPaths.fileUrl(b, driver.car == null ? null : driver.car.carImg));
			reply.put("head_url", UploadPaths.fileUrl(b, driver.headKey));
			reply.put("mobile", driver.mobile);
		});
		Backend.tokenRoute("/api/route/delRoute", (b, form, user, reply) -> {
			Trip trip = ownTrip(b, form, user, reply);
			if (trip == null)
				return;
			trip.deleted = true;
			for (Order order : b.orders)
				if (order.trip == trip && order.startTime >= Backend.now() - Trip.GRACE)
					driverCancel(b, order);
		});
		Backend.tokenRoute("/api/route/tempCancel", (b, form, user, reply) -> {
			Trip trip = ownTrip(b, form, user, reply);
			if (trip == null)
				return;
			long departure = Long.parseLong(form.get("startTime"));
			if (trip.departureFrom(departure) != departure) {
				reply.put("status", "time_error");
				reply.put("msg", "该时间没有这趟行程");
				return;
			}
			trip.cancelled.add(departure);
			for (Order order : b.orders)
				if (order.trip == trip && order.startTime == departure)
					driverCancel(b, order);
		});
		Backend.tokenRoute("/api/route/reActiveRoute", (b, form, user, reply) -> {
			Trip trip = ownTrip(b, form, user, reply);
			if (trip != null)
				trip.cancelled.remove(Long.parseLong(form.get("startTime")));
		});
		Backend.tokenRoute("/api/order/confirmOrder", (b, form, user, reply) -> {
			Order order = ownOrder(b, form, user, reply);
			if (order == null || order.confirmed)
				return;
			if (user.balance < order.fare()) {
				refuse(reply, "no_money", "余额不足，请充值");
				return;
			}
			order.confirmed = true;
			user.balance -= order.fare();
			b.trades.add(new Trade(user, -order.fare(), "拼车支付", order.trip.driver, order.id));
			order.trip.driver.balance += order.fare();
			b.trades.add(new Trade(order.trip.driver, order.fare(), "拼车收入", user, order.id));
		});
		Backend.tokenRoute("/api/order/passengerCancelOrder", (b, form, user, reply) -> {
			Order order = ownOrder(b, form, user, reply);
			if (order == null)
				return;
			if (order.confirmed) {
				reply.put("status", "confirmed");
				reply.put("msg", "订单已确认，不能取消");
				return;
			}
			if (cancel(b, order, Integer.parseInt(form.getOrDefault("cause", "0"))))
				push(order.trip.driver, "1", "乘客取消拼车", user.name + "取消了拼车", order.trip, order.startTime);
		});
		Backend.tokenRoute("/api/getDriverHistory", (b, form, user, reply) -> history(b, form, reply, user, true));
		Backend.tokenRoute("/api/getPassengerHistory", (b, form, user, reply) -> history(b, form, reply, user, false));
	}

	private static Trip newTrip(Backend b, Map<String, String> form, User user, Map<String, Object> reply, boolean regular) {
		if (user.car == null) {
			reply.put("status", "no_car");
			reply.put("msg", "请先完善车辆信息");
			return null;
		}
		Trip trip = new Trip(b.trips.size() + 1, user, regular);
		trip.distance = d(form, "distance");
		trip.price = (int) Math.max(1, Math.round(trip.distance / 1000 * YUAN_PER_KM));
		trip.readPlaces(form);
		trip.sCity = form.get("s_city_code");
		trip.eCity = form.get("e_city_code");
		trip.remark = form.getOrDefault("remark", "");
		trip.seats = Integer.parseInt(form.getOrDefault("seat", "1"));
		return trip;
	}

	private static void add(Backend b, Trip trip, Map<String, Object> reply) {
		b.trips.add(trip);
		reply.put("msg", "发布成功");
	}

	/** A new regular route clashes with another route of the driver (see the rules). */
	private static boolean clash(Trip route, Trip other) {
		if (other.regular) {
			for (int i = 0; i < 7; i++)
				if (route.weekdays[i] && other.weekdays[i]
						&& Math.abs((route.hour - other.hour) * 3600 + (route.min - other.min) * 60) <= WINDOW)
					return true;
			return false;
		}
		if (other.startTime < Backend.now())
			return false;
		java.util.Calendar day = java.util.Calendar.getInstance();
		day.setTimeInMillis(other.startTime * 1000);
		int seconds = day.get(java.util.Calendar.HOUR_OF_DAY) * 3600 + day.get(java.util.Calendar.MINUTE) * 60;
		return route.runsOn(day) && Math.abs(route.hour * 3600 + route.min * 60 - seconds) <= WINDOW;
	}

	/** Orders the driver and the passenger shared before (not cancelled). */
	private static int shared(Backend b, User driver, User passenger) {
		int count = 0;
		for (Order order : b.orders)
			if (order.trip.driver == driver && order.passenger == passenger && !order.cancelled)
				count++;
		return count;
	}

	/** Cancels an order still open: seats back, out of the group. False if it was not open. */
	private static boolean cancel(Backend b, Order order, int cause) {
		if (order.cancelled || order.confirmed)
			return false;
		order.cancelled = true;
		order.cause = cause;
		String group = order.trip.groups.get(order.startTime);
		if (group != null && !UserPaths.members(b, order.trip, order.startTime).contains(order.passenger))
			EMGroupManager.standInRemoveMember(group, order.passenger.mobile);
		return true;
	}

	private static void driverCancel(Backend b, Order order) {
		if (cancel(b, order, 0))
			push(order.passenger, "3", "司机取消行程", order.trip.sDes + " 到 " + order.trip.eDes + " 的行程已取消", order.trip, order.startTime);
	}

	/** A CMD message from "admin", as the app's push notifications read it. */
	private static void push(User to, String action, String title, String content, Trip trip, long departure) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
		message.addBody(new CmdMessageBody(action));
		message.setReceipt(to.mobile);
		message.setAttribute("title", title);
		message.setAttribute("content", content);
		message.setAttribute("rid", trip.id);
		message.setAttribute("startTime", (int) departure);
		message.setAttribute("network_time", (int) Backend.now());
		EMChatManager.standInDeliver("admin", message);
	}

	private static void history(Backend b, Map<String, String> form, Map<String, Object> reply, User user, boolean driver) {
		List<Order> list = new ArrayList<>();
		for (Order order : b.orders)
			if (driver ? order.trip.driver == user : order.passenger == user)
				list.add(order);
		list.sort(Comparator.comparingLong((Order o) -> -o.startTime).thenComparingInt(o -> -o.id));
		int from = Math.max(0, Integer.parseInt(form.getOrDefault("page", "1")) - 1) * PAGE;
		List<Map<String, Object>> data = new ArrayList<>();
		for (Order order : list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size()))) {
			User other = driver ? order.passenger : order.trip.driver;
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("s_des", order.sDes);
			item.put("e_des", order.eDes);
			item.put("startTime", order.startTime);
			item.put("name", other.name);
			item.put("order_status", order.cancelled ? "已取消" : order.confirmed ? "已完成"
					: order.startTime < Backend.now() ? "待确认" : "待出发");
			item.put("price", String.valueOf(order.fare()));
			item.put("head_img", UploadPaths.fileUrl(b, other.headKey));
			data.add(item);
		}
		reply.put("data", data);
	}

	private static Trip ownTrip(Backend b, Map<String, String> form, User user, Map<String, Object> reply) {
		Trip trip = trip(b, form.get("rid"));
		return trip == null || trip.driver != user || trip.deleted ? refuse(reply, "no_route", "行程不存在") : trip;
	}

	private static Order ownOrder(Backend b, Map<String, String> form, User user, Map<String, Object> reply) {
		Order order = order(b, form.get("oid"));
		return order == null || order.passenger != user || order.cancelled ? refuse(reply, "no_order", "订单不存在") : order;
	}

	/** Answers a refusal; returns null. */
	static <T> T refuse(Map<String, Object> reply, String status, String msg) {
		reply.put("status", status);
		reply.put("msg", msg);
		return null;
	}

	private static void noOrder(Map<String, Object> reply) {
		reply.put("status", "no_order");
		reply.put("msg", "暂无行程");
	}

	private static Trip trip(Backend b, String id) {
		for (Trip trip : b.trips)
			if (String.valueOf(trip.id).equals(id))
				return trip;
		return null;
	}

	private static Order order(Backend b, String id) {
		for (Order order : b.orders)
			if (String.valueOf(order.id).equals(id))
				return order;
		return null;
	}

	private static int indexOf(String day) {
		return java.util.Arrays.asList(DAYS).indexOf(day);
	}

	static double d(Map<String, String> form, String key) {
		String value = form.get(key);
		return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
	}

	/** Great-circle distance in metres. */
	static double metres(double lat1, double lng1, double lat2, double lng2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}
}
