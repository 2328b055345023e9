package com.melmerix.gsgamesdk;

/**
 * Input rules of the register screen, as RegisterThread's messages state them.
 */
public class StringCheck {
	
	/** Letters, digits and underscores, at most ten. */
	public static boolean CheckAccount(String s)
	{
		return s.matches("\\w{1,10}");
	}
	
	/** Letters, digits and underscores, 4 to 16. */
	public static boolean CheckPassword(String s)
	{
		return s.matches("\\w{4,16}");
	}
	
	/** A plain address: name@domain.tld */
	public static boolean CheckEmail(String s)
	{
		return s.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");
	}
}
