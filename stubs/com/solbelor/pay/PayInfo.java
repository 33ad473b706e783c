/* Stand-in for the maker's billing library: what one purchase is for. */
package com.solbelor.pay;

public class PayInfo
{
    public String packageName;

    public String title;

    public String description;

    /** The gold the purchase brings. */
    public int amount;

    public float price;

    public int index;

    public String productId;
}
