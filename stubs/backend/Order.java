/*
 * Part of the backend stand-in (not the real service): a passenger's order on one departure of a
 * driver's route (joinRoute). It takes seats; the passenger confirms the ride (order/confirmOrder:
 * the fare, price x seats, goes from the passenger's wallet to the driver's) or cancels it before
 * (order/passengerCancelOrder: seats back). A cancelled departure or
 * a deleted route cancels its orders the same way (cause 0).
 */
package backend;

public class Order extends Places {
	public final int id;
	public final Trip trip;
	public final Backend.User passenger;
	public final int seats;
	/** Per seat, in yuan, as the route asked when joined. */
	public final int price;
	/** The departure joined, in seconds. */
	public final long startTime;
	public final long created = Backend.now();
	public boolean confirmed;
	public boolean cancelled;
	/** The cancel cause (1..4 from the app; 0: the driver cancelled). */
	public int cause;

	Order(int id, Trip trip, Backend.User passenger, int seats, long startTime) {
		this.id = id;
		this.trip = trip;
		this.passenger = passenger;
		this.seats = seats;
		this.price = trip.price;
		this.startTime = startTime;
	}

	/** The fare: price x seats. */
	public int fare() {
		return price * seats;
	}
}
