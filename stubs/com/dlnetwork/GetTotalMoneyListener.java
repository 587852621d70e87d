/*
 * Stand-in for Dianle's balance callback (no registry serves the SDK).
 */
package com.dlnetwork;

public interface GetTotalMoneyListener {

	void getTotalMoneySuccessed(String userID, long totalMoney);

	void getTotalMoneyFailed(String message);
}
