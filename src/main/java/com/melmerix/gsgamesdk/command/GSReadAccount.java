package com.melmerix.gsgamesdk.command;

import android.content.Context;

import com.melmerix.gsgamesdk.gshandle.GSAccount;
import com.melmerix.gsgamesdk.gshandle.GSFileRead;

import java.io.IOException;

public class GSReadAccount extends GSFileRead {

	public GSReadAccount(Context hAppContext) throws IOException {
		super(hAppContext, "com.melmerix.gsgame_account");
	}
	
	public GSAccount Account()
	{
		GSAccount hacuny = new GSAccount();
		hacuny.mAccountName = GetProperty( GSAccount.AccountKey );
		hacuny.mPassWord =  GetProperty( GSAccount.PasswordKey );
		
		if( hacuny.mAccountName == null )
			hacuny.mAccountName = "";
		
		if( hacuny.mPassWord == null )
			hacuny.mPassWord = "";

		Close();
		return hacuny;
	}

}
