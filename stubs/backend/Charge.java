/*
 * Part of the backend stand-in (not the real service): a recharge made by the "charge" path, in
 * the shape of the payment service's charge object (amount in fen). It is unpaid until a test
 * marks it paid (Backend.markPaid), which adds the amount to the balance.
 */
package backend;

import com.google.gson.JsonObject;

public class Charge {
	public final String id;
	public final Backend.User user;
	/** In yuan. */
	public final double amount;
	public final String channel;
	public final long created = Backend.now();
	public boolean paid;

	Charge(String id, Backend.User user, double amount, String channel) {
		this.id = id;
		this.user = user;
		this.amount = amount;
		this.channel = channel;
	}

	/** The charge object the payment screen takes. */
	public String json() {
		JsonObject charge = new JsonObject();
		charge.addProperty("id", id);
		charge.addProperty("object", "charge");
		charge.addProperty("created", created);
		charge.addProperty("livemode", false);
		charge.addProperty("paid", paid);
		charge.addProperty("channel", channel);
		charge.addProperty("order_no", id.substring(3));
		charge.addProperty("amount", Math.round(amount * 100));
		charge.addProperty("currency", "cny");
		charge.addProperty("subject", "钱包充值");
		charge.addProperty("body", "钱包充值 " + amount + " 元");
		charge.add("credential", new JsonObject());
		return charge.toString();
	}
}
