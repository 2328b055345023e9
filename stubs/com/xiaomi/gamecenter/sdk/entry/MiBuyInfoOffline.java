package com.xiaomi.gamecenter.sdk.entry;

/**
 * Stand-in for a Xiaomi offline order.
 */
public class MiBuyInfoOffline
{
	private String ProductCode;
	
	/**
	 * Ignored here; Xiaomi's order keeps it.
	 */
	public void setCpOrderId(String cpOrderId)
	{
	}
	
	public void setProductCode(String productCode)
	{
		ProductCode = productCode;
	}
	
	public String getProductCode()
	{
		return ProductCode;
	}
	
	public void setCount(int count)
	{
	}
}
