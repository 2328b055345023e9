package com.mappn.sdk.uc;

/**
 * Stand-in for a Gfan user.
 */
public class User
{
	private String UserName;
	private String Token;
	
	public User(String userName, String token)
	{
		UserName = userName;
		Token = token;
	}
	
	public String getUserName()
	{
		return UserName;
	}
	
	public String getToken()
	{
		return Token;
	}
}
