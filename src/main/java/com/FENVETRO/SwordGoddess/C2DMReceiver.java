package com.FENVETRO.SwordGoddess;

import net.gree.asdk.api.notifications.c2dm.GreeC2DMReceiver;

/**
 * 虛擬方法.需要繼承此類處理PUSH推送
 */
public class C2DMReceiver extends GreeC2DMReceiver {
}
