/*
 * Declares the account, payment and dialog operations that LaL's message handler forwards to a
 * platform; LaL creates BaiduDuoKu as its implementation.
 */
package com.dalvevex.lal.DK;

public interface LALPlatformBase{
	public void recharge(String money,String orderid, String pExtern) ;
	public void accountLoginForPreApi();
	public void changgeAccount();
	public void Accountpic();
	public void showmovedaloge();
	public void hidemovedaloge();
	public void accountLogin();
	public void accountLogout();
    public void initApp();
    public void setlisenter();
    public void sdkexit();
}
