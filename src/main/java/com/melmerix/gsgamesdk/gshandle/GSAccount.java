/*
 * Plain holder for an account name and password, plus the property keys they are saved under.
 */
package com.melmerix.gsgamesdk.gshandle;

public class GSAccount {

	public static final String AccountKey = "ACT";
	public static final String PasswordKey = "PWD";
	
	public String mAccountName;
	public String mPassWord;
	
}
