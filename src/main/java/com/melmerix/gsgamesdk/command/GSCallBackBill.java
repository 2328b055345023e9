package com.melmerix.gsgamesdk.command;

import com.melmerix.gsgamesdk.gshandle.GSComm;

/**
 * Holds listeners for login and registration completion; nothing here invokes them.
 */
public class GSCallBackBill {
	
	public GSComm.OnGSCommFinishedListener mLoginComplete;
	public GSComm.OnGSCommFinishedListener mRegisterComplete;
	
}
