package net.gree.asdk.api;

/**
 * Stand-in for a GREE user.
 */
public class GreeUser
{
	private String Nickname;
	private String Id;
	
	public GreeUser(String nickname, String id)
	{
		Nickname = nickname;
		Id = id;
	}
	
	public String getNickname()
	{
		return Nickname;
	}
	
	public String getId()
	{
		return Id;
	}
}
