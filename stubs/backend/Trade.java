/*
 * Part of the backend stand-in (not the real service): one wallet record (user/myWallet): a
 * signed amount in yuan (plus: money in), what it was, the other party and the order, if any.
 */
package backend;

public class Trade {
	public final Backend.User user;
	public final double amount;
	public final String content;
	/** The other party (null: none, e.g. a recharge). */
	public final Backend.User other;
	/** The order's id (null: none). */
	public final Integer orderId;
	public final long time = Backend.now();

	Trade(Backend.User user, double amount, String content, Backend.User other, Integer orderId) {
		this.user = user;
		this.amount = amount;
		this.content = content;
		this.other = other;
		this.orderId = orderId;
	}
}
