package app.carpool.model;

/**
 * Reply holding the wallet balance in yuan.
 */
public class BalanceResponse extends ApiRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no setter. The value stays 0.0 unless the reply's balance is parsed in.
	 */
	private double balance;

	public double getBalance() {
		return balance;
	}
}
