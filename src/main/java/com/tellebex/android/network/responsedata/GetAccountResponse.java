/*
 * Response envelope with a status code, an entry count and the account items in results.
 */
package com.tellebex.android.network.responsedata;

import java.util.List;

public class GetAccountResponse {
    public int numEntries;
    public List<AccountItem> results;
    public int status;
}
