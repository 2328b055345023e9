/*
 * Writes the account name and password under the GSAccount keys into the same private file
 * GSReadAccount reads, replacing its old contents.
 */
package com.melmerix.gsgamesdk.command;

import android.content.Context;

import com.melmerix.gsgamesdk.gshandle.GSAccount;
import com.melmerix.gsgamesdk.gshandle.GSFileWrite;

import java.io.FileNotFoundException;

public class GSSaveAccount extends GSFileWrite {

	public GSSaveAccount(Context hAppContext) throws FileNotFoundException {
		super(hAppContext, "com.melmerix.gsgame_account");
	}
	
	public boolean Account( String accountName , String passWord )
	{
		PutProperty( GSAccount.AccountKey , accountName );
		PutProperty( GSAccount.PasswordKey , passWord );
		
		boolean bStored = Store();
		// Close runs even when Store failed, and it leaves the instance unusable.
		Close();
		
		return bStored;
	}

}
