/*
 * Part of the backend stand-in (not the real service): the wallet. State: User.balance (yuan),
 * Backend.trades (Trade), Backend.charges (Charge).
 *
 * Its rules:
 * - user/myWallet: the balance, the avatar and the trade records, newest first, 20 a page ("page"
 *   from 1). Records come from confirmed rides, paid recharges and withdrawals.
 * - charge: a recharge of "price" yuan (> 0) by "channel"; the reply's jsonString is the charge
 *   object for the payment screen. The balance changes only when the charge is paid:
 *   Backend.markPaid(chargeId), a test's call.
 * - withdrawal/apply: needs an Alipay account and name; withdrawal/weixin: "no_bind" until
 *   user/bindWeixin. Both refuse an amount not above 0 ("error") or above the balance
 *   ("no_money"); otherwise the balance goes down at once.
 */
package backend;

import backend.Backend.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class WalletPaths {
	private WalletPaths() {
	}

	static void register() {
		Backend.tokenRoute("/api/user/getBalance", (b, form, user, reply) -> reply.put("balance", user.balance));
		Backend.tokenRoute("/api/user/myWallet", (b, form, user, reply) -> {
			List<Trade> all = b.trades(user.mobile);
			int from = Math.max(0, Integer.parseInt(form.getOrDefault("page", "1")) - 1) * RoutePaths.PAGE;
			List<Map<String, Object>> data = new ArrayList<>();
			for (Trade trade : all.subList(Math.min(from, all.size()), Math.min(from + RoutePaths.PAGE, all.size()))) {
				Map<String, Object> record = new LinkedHashMap<>();
				record.put("img_url", UploadPaths.fileUrl(b, trade.other == null ? null : trade.other.headKey));
				record.put("trade_time", trade.time);
				record.put("trade_content", trade.content);
				record.put("trade_price", trade.amount);
				record.put("transfer_id", trade.orderId);
				record.put("user_name", trade.other == null ? "" : trade.other.name);
				data.add(record);
			}
			reply.put("balance", user.balance);
			reply.put("img_url", UploadPaths.fileUrl(b, user.headKey));
			reply.put("data", data);
		});
		Backend.tokenRoute("/api/charge", (b, form, user, reply) -> {
			double price = RoutePaths.d(form, "price");
			if (price <= 0 || UserPaths.blank(form.get("channel"))) {
				error(reply, "充值金额不正确");
				return;
			}
			Charge charge = new Charge("ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24), user, price, form.get("channel"));
			b.charges.put(charge.id, charge);
			reply.put("jsonString", charge.json());
		});
		Backend.tokenRoute("/api/withdrawal/apply", (b, form, user, reply) -> {
			if (UserPaths.blank(form.get("alipay")) || UserPaths.blank(form.get("name")))
				error(reply, "请填写支付宝账号和姓名");
			else
				withdraw(b, user, RoutePaths.d(form, "price"), "提现到支付宝 " + form.get("alipay"), reply);
		});
		Backend.tokenRoute("/api/withdrawal/weixin", (b, form, user, reply) -> {
			if (user.openId == null) {
				reply.put("status", "no_bind");
				reply.put("msg", "请先绑定微信");
			} else
				withdraw(b, user, RoutePaths.d(form, "price"), "提现到微信", reply);
		});
		Backend.tokenRoute("/api/user/bindWeixin", (b, form, user, reply) -> {
			if (UserPaths.blank(form.get("openId")) || "null".equals(form.get("openId")))
				error(reply, "绑定失败");
			else
				user.openId = form.get("openId");
		});
	}

	private static void withdraw(Backend b, User user, double price, String content, Map<String, Object> reply) {
		if (price <= 0) {
			error(reply, "提现金额不正确");
		} else if (price > user.balance) {
			reply.put("status", "no_money");
			reply.put("msg", "余额不足");
		} else {
			user.balance -= price;
			b.trades.add(new Trade(user, -price, content, null, null));
			reply.put("msg", "提现申请已提交");
		}
	}

	private static void error(Map<String, Object> reply, String msg) {
		reply.put("status", "error");
		reply.put("msg", msg);
	}
}
