package net.gree.asdk.api.wallet;

/**
 * Stand-in for an item of a GREE payment; the stand-in Payment does not read it.
 */
public class PaymentItem
{
	public PaymentItem(String id, String name, int unitPrice, int quantity)
	{
	}
	
	public void setImageUrl(String imageUrl)
	{
	}
	
	public void setDescription(String description)
	{
	}
}
