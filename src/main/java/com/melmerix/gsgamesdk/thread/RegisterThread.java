/*
 * Validates the registration form of a RegisterActivity and, if every check passes, registers the
 * account through GSRegister. Each failed check sends a message with an empty event name, code 0
 * and the flags false then true, and then returns. The server result is then sent either as an
 * error with its text or as the registration-complete event.
 */
package com.melmerix.gsgamesdk.thread;

import android.app.Activity;

import com.melmerix.gsgamesdk.Core;
import com.melmerix.gsgamesdk.GSGameHandle;
import com.melmerix.gsgamesdk.RegisterActivity;
import com.melmerix.gsgamesdk.StringCheck;
import com.melmerix.gsgamesdk.command.GSRegister;
import com.melmerix.gsgamesdk.gshandle.GSEvent;
import com.melmerix.gsgamesdk.gshandle.GSResult;

public class RegisterThread extends GSThread {
	
	public RegisterThread(Activity _pactive) {
		super(_pactive);
	}

	@Override
	public void run()
	{
		// The bound activity must be a RegisterActivity, or the cast throws ClassCastException.
		RegisterActivity hReg = (RegisterActivity)mactive;
		String sAccount = hReg.GetAccount();
		String sPassword = hReg.GetPassword();
		String sConfirPassword = hReg.GetConfirPassword();
		String sEmail = hReg.GetEMail();
		
		// Binds the shared receiver to this form before any message is sent.
		Core.getInstance().getReceiver().SetBindActivity(hReg);
		
		// Checks run in a fixed order, and only the first failure is reported: account, e-mail
		// present, password, confirmation, match, then e-mail format. For example, a bad account
		// with an empty e-mail reports only the account error.
		if( "".equals( sAccount ) )
		{
			GSGameHandle.sendMessage
			(	"",
				0,
				"", 
				"Please fill in the account name!",
				false,
				true);
			return;
		} else if( !StringCheck.CheckAccount( sAccount ) )
		{
			GSGameHandle.sendMessage
			(	"",
				0,
				"", 
				"Account name format error (letters and numbers, and underscores maximum of ten characters)!",
				false,
				true);
			return;
		}
		
		if( "".equals( sEmail ) )
		{
			GSGameHandle.sendMessage
			(	"",
				0,
				"", 
				"Please fill in the e-mail!",
				false,
				true);
			return;
		}
		
		if( "".equals( sPassword ) )
		{
			GSGameHandle.sendMessage
			(	"",
				0,
				"", 
				"Please fill in the password!",
				false,
				true);
			return;
		} else if( !StringCheck.CheckPassword( sPassword ) )
		{
			GSGameHandle.sendMessage
			(	"",
				0,
				"", 
				"Password format error (letters and numbers, and underscores 4-16 characters)!",
				false,
				true);
			return;
		}
		
		if( "".equals( sConfirPassword ) )
		{
			GSGameHandle.sendMessage
			(	"",
				0,
				"",
				"Please enter the password again!",
				false,
				true);
			return;
		}
		
		if( !sPassword.equals( sConfirPassword ) )
		{
			GSGameHandle.sendMessage
			(	"",
				0,
				"", 
				"Fill in the password twice inconsistent!",
				false,
				true);
			return;
		}
		
		if( !StringCheck.CheckEmail( sEmail ) )
		{
			GSGameHandle.sendMessage
			(	"",
				0,
				"", 
				"Error Message Format!",
				false,
				true);
			return;
		}
		
		// Blocks on the network call. A new GSRegister is needed each time because destory leaves
		// the old one unusable.
		int nresult = new GSRegister
				( Core.getInstance().getUrl(),
					Core.getInstance().getNameSpace() )
					.userRegister(sAccount, sPassword, sEmail);
		
		if( nresult != GSResult.GS_SUCCESS )
		{
			// The failure text comes from GetError; for example, 201 gives "Repeat ID".
			GSGameHandle.sendMessage
			(	"",
				nresult,
				"",
				GSResult.GetError(nresult),
				false,
				true);
		} else
		{
			GSGameHandle.sendMessage
			(	GSEvent.ONREGISTER_COMPLETE,
				GSResult.GS_SUCCESS,
				"register success!", 
				GSResult.GetError(nresult),
				true,
				true);
		}
	}

}
