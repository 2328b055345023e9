/*
 * Loads the saved account name and password from the private properties file and returns them as a
 * GSAccount, using empty strings for missing keys.
 */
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
		GSAccount account = new GSAccount();
		account.mAccountName = GetProperty( GSAccount.AccountKey );
		account.mPassWord =  GetProperty( GSAccount.PasswordKey );
		
		if( account.mAccountName == null )
			account.mAccountName = "";
		
		if( account.mPassWord == null )
			account.mPassWord = "";

		// Close nulls the properties, so call Account only once per instance.
		Close();
		return account;
	}

}
