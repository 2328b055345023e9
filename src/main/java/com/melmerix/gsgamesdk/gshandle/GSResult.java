/*
 * Result codes with a text lookup: 100 for success, 2xx for server outcomes and 9xx for failures.
 * An instance pairs one code with a message for completion listeners.
 */
package com.melmerix.gsgamesdk.gshandle;

public class GSResult {
	
	public static final int GS_SUCCESS = 100;
	public static final int GS_FINISHED = 200;
	public static final int GS_REPEATEID = 201;
	public static final int GS_REPEATEMAIL = 202;
	
	public static final int GS_ERPARAM = 900;
	public static final int GS_INPUTER = 901;
	public static final int GS_USRPWDER = 902;
	public static final int GS_UNKNOWER = 903;
	public static final int GS_CLOSED = 904;
	public static final int GS_NETWORK = 905;
	
	/**
	 * Holds a raw response code, which is not limited to the constants above.
	 */
	public int mResponse;
	public String mMessage;
	
	public GSResult(int nResponse , String sMessage)
	{
		mResponse = nResponse;
		mMessage = sMessage;
	}
	
	/**
	 * Maps a code to display text. GS_ERPARAM, GS_UNKNOWER and any unlisted code all give "Other
	 * unknown error". For example, GetError(905) gives the network text, and GetError(0) gives the
	 * unknown-error text.
	 */
	public static final String GetError(int nError)
	{
		String s = "";
		
		switch (nError) {
		case GS_SUCCESS:
			s = "SUCCESS";
			break;
		case GS_FINISHED:
			s = "FINISHED";
			break;
		case GS_REPEATEID:
			s = "Repeat ID";
			break;
		case GS_REPEATEMAIL:
			s = "Repeat Email";
			break;
		case GS_ERPARAM:
			s = "Other unknown error";
			break;
		case GS_INPUTER:
			s = "Input Error";
			break;
		case GS_USRPWDER:
			s = "User name or password error";
			break;
		case GS_UNKNOWER:
			s = "Other unknown error";
			break;
		case GS_CLOSED:
			s = "Window closed";
			break;
		case GS_NETWORK:
			s = "Network connection exception";
			break;
		default:
			s = "Other unknown error";
			break;
		}
		
		return s;
	}

}
