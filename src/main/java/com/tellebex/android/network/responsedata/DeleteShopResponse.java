/*
 * Result of a delete operation: how many entries were removed and whether it succeeded. These read
 * 0 and false until they are set.
 */
package com.tellebex.android.network.responsedata;

public class DeleteShopResponse {
	private int deleted_count;
	private boolean success;

	public int getDeleted_count() {
		return deleted_count;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setDeleted_count(int deleted_count) {
		this.deleted_count = deleted_count;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
