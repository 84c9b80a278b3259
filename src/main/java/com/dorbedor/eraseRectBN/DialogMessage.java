/*
 * Title and text pair carried as Message.obj by JniTestHelper.showTipDialog.
 */
package com.dorbedor.eraseRectBN;

public class DialogMessage {
	public String title;
	public String msg;
}
