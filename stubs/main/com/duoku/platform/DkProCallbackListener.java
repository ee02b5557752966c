// Stand-in for DuoKu's callback types.
package com.duoku.platform;

public interface DkProCallbackListener{
	public interface OnLoginProcessListener{
		public void onLoginProcess(int callbackcode);
	}

	public interface OnExitChargeCenterListener{
		public void doOrderCheck(boolean isorderSuccess, String orderid);
	}

	public interface OnUserLogoutLister{
		public void onUserLogout();
	}
}
