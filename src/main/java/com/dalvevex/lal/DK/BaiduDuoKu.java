/*
 * Connects the game's account and payment requests to the DkPlatform SDK. initApp starts the SDK.
 * The login methods pass the uid and session id from the SDK's callback to the native
 * LaL.onLoginResult. recharge opens the pay screen, and its result reaches LaL.onPayResult through
 * the static listener built in setlisenter. Every call needs LaL.majiang to be set, and
 * setlisenter must run before any recharge.
 */
package com.dalvevex.lal.DK;

import android.util.Log;
import android.widget.Toast;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.DkProCallbackListener;
import com.duoku.platform.entry.DkBaseUserInfo;

public class BaiduDuoKu implements LALPlatformBase{
	/**
	 * Shared by every instance and created only in setlisenter; recharge hands it to
	 * dkUniPayForCoin, so a recharge before setlisenter passes null.
	 */
	private static DkProCallbackListener.OnExitChargeCenterListener mOnExitChargeCenterListener ;
	/**
	 * Reads the context through LaL.getInstance(), which is null until LaL.onCreate assigns
	 * majiang, so this must only run after that assignment.
	 */
	@Override
	public void initApp() {
        // 实例化应用信息
        DkPlatformSettings appInfo = new DkPlatformSettings();
        // 设置游戏类别
        appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
        // 设置APPID
        appInfo.setmAppid(Constant.appId_DkDemo);
        // 设置APPKEY
        appInfo.setmAppkey(Constant.appKey_DkDemo);
        // 设置APPSecret
        appInfo.setmApp_secret(Constant.appSecret_DkDemo);
                
        // 初始化插件
        DkPlatform.getInstance().init(LaL.getInstance().getApplicationContext(), appInfo);
        // 设置插件界面竖屏显示
        DkPlatform.getInstance().dkSetScreenOrientation(DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void accountLoginForPreApi() {
        // Only callback code 1101 leads on to loginEx; every other code is dropped, and no result
        // reaches native code.
        DkPlatform.getInstance().dkLoginSupportPreApi(LaL.getInstance(), new DkProCallbackListener.OnLoginProcessListener() {
			@Override
			public void onLoginProcess(int callbackcode) {
				switch (callbackcode) {
				case 1101:
					loginEx();
					break;
				default:
					break;
				}
			}
        	
        }, "dktest", "123456", true);
	}
	public void loginEx(){
		DkPlatform.getInstance().dkLogin(LaL.getInstance(), new DkProCallbackListener.OnLoginProcessListener() {

			@Override
			public void onLoginProcess(int callbackcode) {
				switch (callbackcode) {
				// Only code 1021 reports a result: the SDK's base info is read at once, and its
				// uid and session id go to the native login callback.
				case 1021:
					// 可以通过以下代码获取到SESSSIONID和UID，然后将这两个参数发到游戏自己的服务器上，然后通过服务器到百度服务器查询用户名
					DkBaseUserInfo _dkBaseInfo = DkPlatform.getInstance()
							.dkGetMyBaseInfo(LaL.getInstance());
					Log.d("test", "UID == " + _dkBaseInfo.getUid()
							+ ", SESSIONID == " + _dkBaseInfo.getSessionId());
					LaL.onLoginResult("duoku", _dkBaseInfo.getUid(), _dkBaseInfo.getSessionId(), "PlaceHolder, Can not be Empty!");
					break;

				default:
					break;
				}
			}

		});
	}
	
	@Override
	public void setlisenter() {
        // Turns the SDK's order check into the native pay callback. Both branches pass the order
        // id and the literal "orderid" as the extra argument, and differ only in the success flag.
        mOnExitChargeCenterListener=new DkProCallbackListener.OnExitChargeCenterListener() {
			
			@Override
			public void doOrderCheck(boolean isorderSuccess,String orderid) {
		        Log.d("test", "orderid == " + orderid);

		        if(isorderSuccess){
		     	    LaL.onPayResult(true,orderid,"orderid");
			        Log.d("debudge","check");
		        }else{
		     	   LaL.onPayResult(false,orderid,"orderid");
		        	Log.d("debudge","tuichu");
		           }
			}
		};

        // On a logout started from the SDK, shows a toast on the LaL activity and then tells
        // native code through onLogout.
        DkPlatform.getInstance().dkSetOnUserLogoutListener(new DkProCallbackListener.OnUserLogoutLister() {

            @Override
            public void onUserLogout() {
                Toast.makeText(LaL.majiang, "注销成功", Toast.LENGTH_LONG).show();
                LaL.onLogout();

            }
        });
	}
	@Override
	public void Accountpic() {
		DkPlatform.getInstance().dkAccountManager(LaL.majiang);

	}
	@Override
	public void accountLogin() {
			// Same flow as loginEx, but with LaL.majiang as the activity; only code 1021 sends the
			// uid and session id to native code.
			DkPlatform.getInstance().dkLogin(LaL.majiang, new DkProCallbackListener.OnLoginProcessListener() {

				@Override
				public void onLoginProcess(int callbackcode) {
					switch (callbackcode) {
					case 1021:
						// 可以通过以下代码获取到SESSSIONID和UID，然后将这两个参数发到游戏自己的服务器上，然后通过服务器到百度服务器查询用户名
						DkBaseUserInfo _dkBaseInfo = DkPlatform.getInstance().dkGetMyBaseInfo(LaL.majiang);
						LaL.onLoginResult("duoku", _dkBaseInfo.getUid(), _dkBaseInfo.getSessionId(), "PlaceHolder, Can not be Empty!");
						break;
					default:
						break;
					}
				} 
			});
		}	
	@Override
	public void accountLogout() {
		DkPlatform.getInstance().dkLogout(LaL.majiang);
	}
	@Override
	public void changgeAccount() {
		// Logout runs first, so the login that follows starts from a logged-out SDK state.
		accountLogout();		
		accountLogin();
	}
	/**
	 * 描述：支付。
	 */

	@Override
	public void recharge(String money,String orderid, String pExtern) {
			// When the user is not logged in, this only opens login and the pay request is
			// dropped; the payment has to be sent again after logging in.
			if (!DkPlatform.getInstance().dkIsLogined()) {
				accountLogin();
				
			} else {
				// money comes from String.valueOf on an int in LaL's handler, so parsing gives
				// back that amount, e.g. "30" becomes 30. The fixed ratio of 10 and the product
				// name last stored by the paymoney command go to the SDK with it.
				int moneyInt=Integer.valueOf(money);
				int exchangeRatio = 10;
				DkPlatform.getInstance().dkUniPayForCoin(LaL.majiang, exchangeRatio, LaL.m_productname,
						orderid, moneyInt, pExtern,
						mOnExitChargeCenterListener);
			}
		}	
	@Override
	public void showmovedaloge() {
		}
	@Override
	public void hidemovedaloge() {
	  }
	@Override
	public void sdkexit() {
	}
}
