/*
 * Part of the backend stand-in (not the real service): login by SMS, profiles, the car, the
 * safety mode's positions.
 *
 * Its rules:
 * - getValidCode: a mobile is 11 digits starting with 1 ("mobile_error" otherwise); one code a
 *   minute while the last one is unused ("please_wait"); the code is 6 digits, printed on the
 *   console as "SMS <mobile> <code>".
 * - user/SMSLogin: the last code issued to the mobile, used once ("code_error" otherwise); it
 *   gives a new token (the old one stops working) and the server time; the status is "new_user"
 *   until user/fillUserInfo, then "ok". user/mainInfo answers "new_user" the same way.
 * - carpool_count: the user's orders and the orders on the user's routes, not cancelled;
 *   success_rate / praise_rate: of those orders confirmed or cancelled, the share confirmed
 *   (0 when there are none).
 * - car/getModel: the models of a brand of the app's brand list (an unknown brand: none).
 *   car/addCar needs plate, brand and model, and photos that were uploaded here.
 * - user/getIMUserInfo: "mobile" is a comma-separated list of mobiles or group ids; a group id
 *   gives the trip's driver and passengers.
 * - safe.php / warn.php: the position or alert is kept for the mobile (Backend.positions).
 */
package backend;

import backend.Backend.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class UserPaths {
	private static final Random random = new Random();
	private static final Map<String, List<String>> MODELS = new LinkedHashMap<>();

	static {
		String table = "奥迪:A3,A4L,A6L,Q3,Q5;阿尔法·罗密欧:Giulia,Stelvio;宝马:3系,5系,X1,X3;奔驰:C级,E级,GLA,GLC;"
				+ "本田:雅阁,思域,飞度,CR-V;比亚迪:秦,宋,唐,元;别克:英朗,君威,君越,昂科威;标致:308,408,508,3008;"
				+ "保时捷:Macan,Cayenne,Panamera;宝骏:310,510,730;北汽:EU5,X3,X5;长安:逸动,CS35,CS75;长城:炮,风骏;"
				+ "传祺:GS4,GS8,GA6;大众:朗逸,速腾,迈腾,帕萨特,途观;东风:风神AX7,风行S50;东南:DX3,DX7;道奇:酷威,酷博;"
				+ "丰田:卡罗拉,凯美瑞,雷凌,RAV4;福特:福克斯,蒙迪欧,翼虎;菲亚特:菲翔,致悦;广汽:传祺GS4,传祺GA6;"
				+ "哈弗:H2,H6,F7;海马:M3,S5;红旗:H5,HS5;华泰:圣达菲,宝利格;吉利:帝豪,博越,远景;江淮:瑞风S3,和悦;"
				+ "江铃:驭胜S330,域虎;捷豹:XFL,F-PACE;吉普:自由光,指南者;凯迪拉克:ATS-L,CT6,XT5;克莱斯勒:300C,大捷龙;"
				+ "雷克萨斯:ES,NX,RX;雷诺:科雷嘉,科雷傲;铃木:雨燕,维特拉;路虎:发现神行,揽胜极光;林肯:MKZ,MKC;"
				+ "陆风:X5,X7;力帆:720,X60;马自达:马自达3昂克赛拉,阿特兹,CX-5;名爵:MG ZS,MG6;MINI:COOPER,COUNTRYMAN;"
				+ "纳智捷:优6,大7;讴歌:CDX,RDX;奇瑞:艾瑞泽5,瑞虎7;起亚:K3,K5,智跑;启辰:D60,T70;日产:轩逸,天籁,奇骏;"
				+ "荣威:i5,RX5;斯柯达:明锐,速派,柯迪亚克;三菱:欧蓝德,劲炫;斯巴鲁:森林人,傲虎;特斯拉:Model 3,Model S;"
				+ "沃尔沃:S60L,S90,XC60;五菱:宏光,之光;现代:伊兰特,索纳塔,途胜;雪佛兰:科鲁兹,迈锐宝,探界者;"
				+ "雪铁龙:C4L,C5,天逸;英菲尼迪:Q50L,QX50;一汽:骏派D60,森雅R7;众泰:T600,Z500;中华:V3,H530";
		for (String brand : table.split(";")) {
			String[] parts = brand.split(":");
			MODELS.put(parts[0], Arrays.asList(parts[1].split(",")));
		}
	}

	private UserPaths() {
	}

	static void register() {
		Backend.route("/api/getValidCode", (b, form, user, reply) -> {
			String mobile = form.get("mobile");
			Long last = b.smsTimes.get(mobile);
			if (mobile == null || !mobile.matches("1\\d{10}")) {
				reply.put("status", "mobile_error");
				reply.put("msg", "手机号格式不正确");
			} else if (b.smsCodes.containsKey(mobile) && Backend.now() - last < 60) {
				reply.put("status", "please_wait");
				reply.put("msg", "请" + (60 - (Backend.now() - last)) + "秒后再试");
			} else {
				String code = String.format("%06d", random.nextInt(1000000));
				b.smsCodes.put(mobile, code);
				b.smsTimes.put(mobile, Backend.now());
				System.out.println("SMS " + mobile + " " + code);
				reply.put("msg", "验证码已发送");
			}
		});
		Backend.route("/api/user/SMSLogin", (b, form, user, reply) -> {
			String mobile = form.get("mobile");
			String code = b.smsCodes.get(mobile);
			if (code == null || !code.equals(form.get("validCode"))) {
				reply.put("status", "code_error");
				reply.put("msg", "验证码错误");
				return;
			}
			b.smsCodes.remove(mobile);
			User u = b.user(mobile);
			reply.put("status", u.filled ? "ok" : "new_user");
			reply.put("token", b.login(u));
			reply.put("networktime", Backend.now());
		});
		Backend.tokenRoute("/api/user/fillUserInfo", (b, form, user, reply) -> {
			if (!editProfile(b, form, user, reply))
				return;
			user.city = form.getOrDefault("city", "");
			user.filled = true;
		});
		Backend.tokenRoute("/api/user/editUserInfo", UserPaths::editProfile);
		Backend.tokenRoute("/api/user/mainInfo", (b, form, user, reply) -> {
			if (!user.filled)
				reply.put("status", "new_user");
			summary(b, user, reply);
		});
		Backend.tokenRoute("/api/user/getMyUserInfo", (b, form, user, reply) -> {
			summary(b, user, reply);
			reply.put("is_upload_car", user.car != null);
			reply.put("hobby", user.hobby);
		});
		Backend.route("/api/user/getUserInfo", (b, form, user, reply) -> {
			User u = b.userById(form.get("u_id"));
			if (u == null) {
				reply.put("status", "no_user");
				reply.put("msg", "用户不存在");
				return;
			}
			reply.put("nickName", u.name);
			reply.put("mobile", u.mobile);
			reply.put("gendar", u.gender);
			reply.put("head_URL", UploadPaths.fileUrl(b, u.headKey));
			reply.put("carpool_count", carpoolCount(b, u));
			reply.put("hobby", u.hobby);
			reply.put("success_rate", successRate(b, u));
		});
		Backend.route("/api/user/getIMUserInfo", (b, form, user, reply) -> {
			List<User> users = new ArrayList<>();
			for (String id : form.getOrDefault("mobile", "").split(",")) {
				User u = b.findUser(id.trim());
				if (u != null && !users.contains(u))
					users.add(u);
				for (Trip trip : b.trips)
					for (Map.Entry<Long, String> group : trip.groups.entrySet())
						if (group.getValue().equals(id.trim()))
							for (User member : members(b, trip, group.getKey()))
								if (!users.contains(member))
									users.add(member);
			}
			List<Map<String, Object>> list = new ArrayList<>();
			for (User u : users) {
				Map<String, Object> item = new LinkedHashMap<>();
				item.put("mobile", u.mobile);
				item.put("head_url", UploadPaths.fileUrl(b, u.headKey));
				item.put("nickName", u.name);
				item.put("u_id", u.id);
				list.add(item);
			}
			reply.put("list", list);
		});
		Backend.route("/api/car/getModel", (b, form, user, reply) ->
				reply.put("model", MODELS.getOrDefault(form.get("brand"), Collections.emptyList())));
		Backend.tokenRoute("/api/car/addCar", (b, form, user, reply) -> {
			if (blank(form.get("plate")) || blank(form.get("brand")) || blank(form.get("model"))) {
				reply.put("status", "error");
				reply.put("msg", "请填写完整车辆信息");
				return;
			}
			for (String key : new String[] { "driver_licence", "car_licence", "car_img" })
				if (!blank(form.get(key)) && !b.uploads.containsKey(form.get(key))) {
					reply.put("status", "error");
					reply.put("msg", "照片未上传");
					return;
				}
			Backend.Car car = new Backend.Car();
			car.area = form.getOrDefault("area", "");
			car.plate = form.get("plate");
			car.brand = form.get("brand");
			car.model = form.get("model");
			car.driverLicence = form.get("driver_licence");
			car.carLicence = form.get("car_licence");
			car.carImg = form.get("car_img");
			user.car = car;
		});
		Backend.route("/safe.php", (b, form, user, reply) -> position(b, form, "safe"));
		Backend.route("/warn.php", (b, form, user, reply) -> position(b, form, "warn"));
	}

	private static boolean editProfile(Backend b, Map<String, String> form, User user, Map<String, Object> reply) {
		if (blank(form.get("name"))) {
			reply.put("status", "error");
			reply.put("msg", "请填写昵称");
			return false;
		}
		if (!blank(form.get("head_key")) && !b.uploads.containsKey(form.get("head_key"))) {
			reply.put("status", "error");
			reply.put("msg", "头像未上传");
			return false;
		}
		user.name = form.get("name");
		user.hobby = form.getOrDefault("hobby", "");
		user.gender = Integer.parseInt(form.getOrDefault("gender", "0"));
		if (!blank(form.get("head_key")))
			user.headKey = form.get("head_key");
		return true;
	}

	private static void summary(Backend b, User user, Map<String, Object> reply) {
		reply.put("balance", user.balance);
		reply.put("praise_rate", successRate(b, user));
		reply.put("img_url", UploadPaths.fileUrl(b, user.headKey));
		reply.put("carpool_count", carpoolCount(b, user));
		reply.put("user_name", user.name);
		reply.put("gender", user.gender);
	}

	private static void position(Backend b, Map<String, String> form, String kind) {
		b.positions.add(new Position(form.getOrDefault("mobile", ""), kind,
				Double.parseDouble(form.getOrDefault("lat", "0")), Double.parseDouble(form.getOrDefault("lng", "0"))));
	}

	/** The driver and the passengers (orders not cancelled) of one departure. */
	static List<User> members(Backend b, Trip trip, long departure) {
		List<User> members = new ArrayList<>();
		members.add(trip.driver);
		for (Order order : b.orders)
			if (order.trip == trip && order.startTime == departure && !order.cancelled && !members.contains(order.passenger))
				members.add(order.passenger);
		return members;
	}

	static int carpoolCount(Backend b, User user) {
		int count = 0;
		for (Order order : b.orders)
			if (!order.cancelled && (order.passenger == user || order.trip.driver == user))
				count++;
		return count;
	}

	static double successRate(Backend b, User user) {
		int done = 0, ended = 0;
		for (Order order : b.orders)
			if ((order.confirmed || order.cancelled) && (order.passenger == user || order.trip.driver == user)) {
				ended++;
				if (order.confirmed)
					done++;
			}
		return ended == 0 ? 0 : (double) done / ended;
	}

	static boolean blank(String text) {
		return text == null || text.trim().isEmpty();
	}
}
