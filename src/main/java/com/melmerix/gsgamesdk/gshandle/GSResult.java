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
	
	public int mResponse;
	public String mMessage;
	
	public GSResult(int nResponse , String sMessage)
	{
		mResponse = nResponse;
		mMessage = sMessage;
	}
	
	public static final String GetError(int nError)
	{
		String s = "";
		
		switch (nError) {
		case 100:
			s = "SUCCESS";
			break;
		case 200:
			s = "FINISHED";
			break;
		case 201:
			s = "Repeat ID";
			break;
		case 202:
			s = "Repeat Email";
			break;
		case 900:
			s = "Other unknown error";
			break;
		case 901:
			s = "Input Error";
			break;
		case 902:
			s = "User name or password error";
			break;
		case 903:
			s = "Other unknown error";
			break;
		case 904:
			s = "Window closed";
			break;
		case 905:
			s = "Network connection exception";
			break;
		default:
			s = "Other unknown error";
			break;
		}
		
		return s;
	}

}
