/*
 * Hosts the Cocos2d-x game and carries out its platform requests on the Android UI thread. Most
 * public methods store their arguments in fields and post a Message whose obj is a command string
 * to the Handler built in onCreate. The handler reads those fields or the message's Bundle, then
 * changes the web view layout, vibrates, starts an APK install, shows the exit dialog or calls the
 * LALPlatformBase created in onCreate. Results go back through the static native methods. It also
 * sets up push, update checks and analytics, and offers file, device and network helpers.
 */
package com.dalvevex.lal.DK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LaL extends Cocos2dxActivity{
	/**
	 * Full-screen container added in onCreate; openAndroidView later places topLayout, which holds
	 * the WebView, inside it.
	 */
	LinearLayout m_webLayout;
	WebView m_webView;
	private Vibrator mVibrator;
	String urlpath;
	/**
	 * m_x1, m_y1, m_x2 and m_y2 become topLayout's margins, and m_width and m_high its size.
	 * setpositionandsize writes them, and the handler and openAndroidView read them later.
	 */
	int m_x1;
	int m_y1;
	int m_x2;
	int m_y2;
	int m_width;
	int m_high;
	/**
	 * Vibration length in milliseconds, set by vibration just before it posts its command.
	 */
	int m_time;
	/**
	 * m_money, m_extern and m_orderid keep the last logpaymoney arguments, but the paymoney
	 * command reads its values from arg1 and the Bundle instead.
	 */
	int m_money;
	String m_extern;
	String m_orderid;	
	LinearLayout topLayout;
	LALPlatformBase platform;
	private String apkPath;
	private Handler handler;
	/**
	 * Set by the paymoney command just before recharge runs; BaiduDuoKu.recharge reads it as the
	 * product name.
	 */
	static String m_productname;
	/**
	 * Null until onCreate runs. Every posting method goes through LaL.majiang.handler, so calling
	 * one earlier throws a NullPointerException.
	 */
	public static LaL majiang = null;
	static
	{
	       // Loads the native library that backs the static native methods; this happens when the
	       // class loads, before any of them can be called.
	       System.loadLibrary("game");
	 
	}
    long[] m_indirecttime;    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Push debug logging follows BuildConfig.DEBUG, which is false.
        JPushInterface.setDebugMode(BuildConfig.DEBUG); 
        JPushInterface.init(this);           
        setupdate();
        // majiang must be set before platform.initApp, which reads the context through
        // getInstance().
        majiang = this;
        platform = new BaiduDuoKu();
        platform.initApp();
        // setlisenter builds the pay listener that recharge later hands to the SDK, so it must
        // follow initApp and come before any paymoney command.
        platform.setlisenter();
    	m_webLayout = new LinearLayout(this);
        mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    	// Created on the UI thread during onCreate, so its messages run there whatever thread
    	// posts them. obj carries the command string; the instance fields or the Bundle carry the
    	// data.
    	handler = new Handler()
		{   
		    public void handleMessage(Message msg)
		    {
		    	String command = (String) msg.obj;
		    	if(command == "Hide")
		    	{		    		  		    			
					// topLayout exists only after openAndroidView has run, so Hide, Show,
					// postitionsize and removeview all need that first.
					topLayout.setVisibility(LinearLayout.GONE);
		    	}
		    	else if(command == "Show")
		    	{
		    		topLayout.setVisibility(LinearLayout.VISIBLE);
		    	}
		    	else if(command == "postitionsize")
		    	{	    		
					// Rebuilds the layout params from the fields set before posting. For example,
					// setsize(300,200) at position (10,20) gives a 300 by 200 view with margins
					// 10, 20, 310, 220.
					LinearLayout.LayoutParams newparam = new LinearLayout.LayoutParams(m_width,m_high);		
					newparam.setMargins(m_x1, m_y1, m_x2, m_y2);
					topLayout.setLayoutParams(newparam); 
		    	}		    				    	
		    	else if(command == "vibration")
		    	{
		    		mVibrator.vibrate(m_time);
		    	}
		    	else if(command == "vibrationindirect")
		    	{
		    		// -1 plays the pattern once without repeating.
		    		mVibrator.vibrate(m_indirecttime,-1);
		    	}
		    	else if(command == "removeview")
		    	{
		    		// Detaches topLayout from the container and destroys the WebView, so
		    		// openAndroidView must be called again before another page can be shown.
		    		m_webLayout.removeView(topLayout);	
		    		topLayout.destroyDrawingCache();	    			  		        				              				                                             
		        	topLayout.removeView(m_webView);		        	
		            m_webView.destroy();
		    	}
		    	else if(command == "accountpic")
		    	{
		    		platform.Accountpic();		    		
		    	}
		    	else if(command == "updateapk")
		    	{
		    		// updateapk sets apkPath just before posting this command; the file goes to
		    		// the package installer as a view intent in a new task.
		    		File fileApk = new File(apkPath);
		    	    Intent intent = new Intent();
		    	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	    intent.setAction(Intent.ACTION_VIEW);
		    	    String type = "application/vnd.android.package-archive";
		    	    intent.setDataAndType(Uri.fromFile(fileApk), type);
		    	    startActivity(intent);		    		
		    	}
		    	else if(command == "changeaccount")
		    	{
		    		platform.changgeAccount();	    		
		    	}
		    	else if(command == "logout")
		    	{
		    		platform.accountLogout();
		    	}
		    	else if(command == "paymoney")
		    	{
		    		// The amount arrives as arg1 and the rest in the Bundle. The product name is
		    		// stored statically first because recharge reads it from m_productname, not
		    		// from an argument.
		    		m_productname = msg.getData().getString("productname");
		    		platform.recharge(String.valueOf(msg.arg1),msg.getData().getString("orderid"),msg.getData().getString("extern"));
		    	}
		    	else if(command == "login")
		    	{
		    		platform.accountLogin();
		    	}
		    	else if(command == "showdaloge")
		    	{
		    		platform.showmovedaloge();
		    	}
				else if(command == "hidedaloge") 
				{
					platform.hidemovedaloge() ;
				}
		    	else if(command == "exitsdk")
		    	{
		    		// Unlike the back key dialog, this one leaves the decision to native code
		    		// through onExitResult.
		    		AlertDialog exitDialog = new AlertDialog.Builder(majiang).create();
		    		exitDialog.setTitle("系统提示");
		    		exitDialog.setMessage("是否要离开游戏?");	
		    		exitDialog.setButton("是", exitlistener);
		    		exitDialog.setButton2("否", exitlistener);
		    		exitDialog.show();
		    	}
            };
		};        
        // Default web view area is 500 by 400 at the top left, giving margins 0, 0, 500, 400 until
        // moveposition or setsize changes them.
        setpositionandsize(0,0,500,400);        
        addContentView(m_webLayout,new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
											                  LinearLayout.LayoutParams.FILL_PARENT));                
    }
    
	public static LaL getInstance()
	{
    		return majiang;
    }
	
	public void openAndroidView() {
    	// Builds the view on the UI thread. It needs seturl and the position fields set
    	// beforehand, and each call adds a new topLayout and WebView.
    	runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	m_webView = new WebView(LaL.this);
            	m_webView.getSettings().setJavaScriptEnabled(true);
    	        m_webView.getSettings().setSupportZoom(true);
    	        m_webView.getSettings().setBuiltInZoomControls(false);
    	        m_webView.loadUrl(urlpath);
    	        m_webView.requestFocus();
    	        
    	        m_webView.setWebViewClient(new WebViewClient() {
    	            @Override
    	            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
    	            	// tel: links are swallowed, everything else loads in place
    	            	if(url.indexOf("tel:")>=0) {
    	            		
    	            	}
    	            	else {
    	            		view.loadUrl(url);
    	            	}
    	                // Returning true stops the WebView from handling the URL itself, so
    	                // navigation happens only through the loadUrl above.
    	                return true;
    	            }
    	        });
    	        
		        topLayout = new LinearLayout(LaL.this); 
		        LinearLayout.LayoutParams newparam = new LinearLayout.LayoutParams(m_width,m_high);		
		        newparam.setMargins(m_x1, m_y1, m_x2, m_y2);
		        topLayout.setLayoutParams(newparam);        
		        topLayout.setOrientation(LinearLayout.VERTICAL);        
		        topLayout.addView(m_webView); 
		        m_webLayout.addView(topLayout);                
            }
        });
    }
	/**
	 * Derives the far edges as m_x2 = x1 + width and m_y2 = y1 + high. It posts nothing, so the
	 * view changes only when a later command or openAndroidView reads these fields.
	 */
	public void setpositionandsize(int x1,int y1,int width,int high)
	{
		m_x1 = x1;
		m_x2 = x1+width;
		m_y1 = y1;
		m_y2 = y1+high;
		m_high = high;
		m_width = width;		
	}
	
	public void moveposition(int x1,int y1)
	{
		// Keeps the current size and moves only the origin; for example, 500 by 400 moved to
		// (10,20) gives m_x2 = 510 and m_y2 = 420.
		setpositionandsize(x1,y1,m_width,m_high);						
    	Message message = Message.obtain();
    	message.obj = "postitionsize";
    	LaL.majiang.handler.sendMessage(message);				
	}	
	public void setsize(int width,int high)
	{
		setpositionandsize(m_x1,m_y1,width,high);						
    	Message message = Message.obtain();
    	message.obj = "postitionsize";
    	LaL.majiang.handler.sendMessage(message);				
	}
	
	public void vibration(int timenum)
	{
	    // Converts seconds to milliseconds, so 2 becomes 2000.
	    m_time = timenum*1000;
    	Message message = Message.obtain();
    	message.obj = "vibration";
    	LaL.majiang.handler.sendMessage(message);	    		    		    
	}
	
	public void vibrationindirect(long[] timenum)
	{
	    // The array is kept by reference and read only when the handler runs, so changing it
	    // before then changes the pattern.
	    m_indirecttime = timenum;
    	Message message = Message.obtain();
    	message.obj = "vibrationindirect";
    	LaL.majiang.handler.sendMessage(message);	    		    		    
	}
	
	public void setViewvisable(int flag)
	{
		String command = "";
		// Only 1 shows the view; any other value hides it.
		if(flag == 1)
		{
			command = "Show";
		}
		else
		{
			command = "Hide";
		}
		Message message = Message.obtain();
    	message.obj = command;
    	LaL.majiang.handler.sendMessage(message);
	}
	
	public void removeWebView() {    			  		
    	Message message = Message.obtain();
    	message.obj = "removeview";
    	LaL.majiang.handler.sendMessage(message);	    		    		
    }
	public void seturl(String path)
	{
		urlpath = path;		
	}
	public void exitsdk()
	{
    	Message message = Message.obtain();
    	message.obj = "exitsdk";
    	LaL.majiang.handler.sendMessage(message);	    		    		
    }
	
    public String getandroidinfo(int type)
    {
    	// Type 0 gives the device model, 1 the SDK level string and 2 the release version; any
    	// other type returns the text "null", not a null reference.
    	String returnstring = "null";
    	if (type == 0)
    	{
    		returnstring = android.os.Build.MODEL;
    	}
    	else if(type == 1)
    	{
    		returnstring = android.os.Build.VERSION.SDK;
    	}
    	else if(type == 2)
    	{
    		returnstring = android.os.Build.VERSION.RELEASE;
    	}
    	return returnstring;
    }
    public void setuserinfo(String userlevel,String username,String usertoken)
    {
    }
    public void setteaminfo(String rid,String ServerName,String serverid)
    {
    	
    }
    /**
     * 描述：是否显示选壶窗口。
     */
    public void setxuanhuchaung(int flag)
    {
    	String command;
    	// 1 posts showdaloge and any other value posts hidedaloge; BaiduDuoKu does nothing for
    	// either.
    	if(flag==1){
    		command = "showdaloge";
    	}else{
			command = "hidedaloge";
    	};
		Message message = Message.obtain();
		message.obj = command;
		LaL.majiang.handler.sendMessage(message);
    }
    
    public void updateapk(String path)
    {
    	apkPath = path;
    	Message message = Message.obtain();
    	message.obj = "updateapk";
    	LaL.majiang.handler.sendMessage(message);	    		    		    	    
    }
    public void loginbaidu()
    {
    	Message message = Message.obtain();
    	message.obj = "login";
    	LaL.majiang.handler.sendMessage(message);
     }
	public void logoutbaidu() {
        
	    Message message = Message.obtain();
	    message.obj = "logout";
	    LaL.majiang.handler.sendMessage(message);
	}
    public void logpaymoney(int money,String orderid,String pExtern,String productname)
    {    	
    	m_orderid = orderid;
    	m_money = money;
    	m_extern = pExtern;
    	Message message = Message.obtain();
    	message.obj = "paymoney";
    	message.arg1 = money;
    	Bundle order = new Bundle();
    	order.putString("orderid", orderid);
    	order.putString("extern", pExtern);
    	order.putString("productname", productname);
    	message.setData(order);
    	LaL.majiang.handler.sendMessage(message);	    		    		
    }
    public void changeaccount(){
    	Message message = Message.obtain();
    	message.obj = "changeaccount";
    	LaL.majiang.handler.sendMessage(message);
    }
    
    public void accountpic(){
    	Message message = Message.obtain();
    	message.obj = "accountpic";
    	LaL.majiang.handler.sendMessage(message);
    }
    public void setupdate(){
    	// Auto popup is off, so the update dialog appears only through this listener when the
    	// status is 0.
    	UmengUpdateAgent.setUpdateAutoPopup(false);
    	UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                @Override
                public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
                    switch (updateStatus) {
                    case 0: // has update
                    	UmengUpdateAgent.showUpdateDialog(LaL.getContext(), updateInfo);
                        break;
                    default:
                        break;
                    }
                }
            });
    // Starts the update check; the result arrives in the listener above.
    UmengUpdateAgent.update(this);
	}
    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking relies on these calls being paired in onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    public void recordevent(String eventid){
        MobclickAgent.onEvent(this, eventid);
    }
    public void recordevent1(String eventid,String xvalue){
        // Values go under Param1, Param2 and Param3 in the order given; recordevent2 and
        // recordevent3 use the same keys.
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("Param1", xvalue);
        MobclickAgent.onEvent(this, eventid, map);
    } 
    public void recordevent2(String eventid,String xvalue1,String xvalue2){
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("Param1", xvalue1);
        map.put("Param2", xvalue2);
        MobclickAgent.onEvent(this, eventid, map);
    } 
    public void recordevent3(String eventid,String xvalue1,String xvalue2,String xvalue3){
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("Param1", xvalue1);
        map.put("Param2", xvalue2);
        map.put("Param3", xvalue3);
        MobclickAgent.onEvent(this, eventid, map);
    }  
    public void beginevent(String eventid)
    {
    	MobclickAgent.onEventBegin(this, eventid);
    }
    public void endevent(String eventid)
    {
    	MobclickAgent.onEventEnd(this, eventid);
    }	        
    public void beginevent1(String eventid,String eventvalue)
    {
    	MobclickAgent.onEventBegin(this, eventid,eventvalue);
    }
    public void endevent1(String eventid,String eventvalue)
    {
    	MobclickAgent.onEventEnd(this, eventid,eventvalue);
    }
    public void sendeventmessage(String eventname,String eventid,
    							 String eventvalue1,String eventvalue2,
    							 String eventvalue3)
    {
    	// The literal "none" marks an unused value, and the first one found sets how many values
    	// are sent. For example, ("record", id, "a", "none", "c") calls recordevent1 with "a" and
    	// drops "c". Names other than record, begin and end do nothing.
    	if(eventname.compareTo("record") == 0)
		{
			if(eventvalue1.compareTo("none") == 0)
			{
				recordevent(eventid);    				
			}
			else if(eventvalue2.compareTo("none") == 0)
			{
				recordevent1(eventid,eventvalue1);
			}
			else if(eventvalue3.compareTo("none") == 0)
			{
				recordevent2(eventid,eventvalue1,eventvalue2);
				
			}
			else
			{
				recordevent3(eventid,eventvalue1,eventvalue2,eventvalue3);
			}
		}
		else if(eventname.compareTo("begin") == 0)
		{
			if(eventvalue1.compareTo("none") == 0)
			{
				beginevent(eventid);   				
			}
			else
			{
				beginevent1(eventid,eventvalue1);    				    					
			}
		}
		else if(eventname.compareTo("end") == 0)
		{
			if(eventvalue1.compareTo("none") == 0)
			{
				endevent(eventid);
			}
			else
			{
				endevent1(eventid,eventvalue1);
			}
		}
    }    
    public boolean checkNetworkConnection() {
		ConnectivityManager connMgr = (ConnectivityManager) LaL.majiang
		.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and that counts as not
		// connected.
		return network != null && network.isConnected();
	}    
    public boolean createfolder(String basepath,String foldername)
    {
    	boolean result = false;
    	File file = new File(basepath+"/"+foldername);
    	// An existing path returns true; otherwise the result is whether mkdirs created the path,
    	// and an exception leaves it false.
    	if(file.exists())
    	{	    		
    		result = true;
    	}else
    	{
    		try
    		{
    			result = file.mkdirs();
    		}catch(Exception e)
    		{
    		}
    	}
    	return result;
    }
    
    public boolean deletefile(String basepath)
    {
    	File file = new File(basepath);
    	return deleteDir(file);
    }
    
    /**
     * Deletes children depth-first before the directory itself and stops at the first failure, so
     * a failed call can leave part of the tree deleted.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
    public String getexternalstoragedirectory()
    {
    	File sdCardDir = Environment.getExternalStorageDirectory();
    	return sdCardDir.getPath(); 
    }
    public boolean dispatchKeyEvent(KeyEvent event) {  
        final int keyCode = event.getKeyCode();  
        final int action = event.getAction();     
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {  
            // Volume key releases are consumed without any action, and presses go to onKeyDown.
            // Since that always returns true, volume keys never reach the superclass; other keys
            // pass through.
            return action == KeyEvent.ACTION_UP || onKeyDown(keyCode, event);  
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {  
            return action == KeyEvent.ACTION_UP || onKeyDown(keyCode, event);  
        } else {  
            return super.dispatchKeyEvent(event);  
        }             
  
    }
    /**
     * Implemented in the native library loaded above; BaiduDuoKu's callbacks and the exit dialog
     * listener call them to report results to the game.
     */
    public static native void onLoginResult(String tokenid,String guid,String tokenkey,String account);
    public static native void onExitResult(boolean exit);
    public static native void onPayResult(boolean success, String orderId, String extra);
    public static native void onLogout();
	//音量键与返回键监听  
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
		AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);  
		// Volume moves one step from the current music stream level. Every key returns true,
		// whether it is handled or not.
		int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		    
    	switch (keyCode){  
    		case KeyEvent.KEYCODE_BACK: 
    			// The back key dialog ends the activity directly through exitlistenerWeb instead
    			// of asking native code.
    			AlertDialog exitDialog = new AlertDialog.Builder(majiang).create();
        		exitDialog.setTitle("系统提示");
        		exitDialog.setMessage("是否要离开游戏?");	
        		exitDialog.setButton("是", exitlistenerWeb);
        		exitDialog.setButton2("否", exitlistenerWeb);
        		exitDialog.show();
        	        break;  
        	  // 降低音量  
    		case KeyEvent.KEYCODE_VOLUME_DOWN:  
    			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,  
              		currentVolume - 1, AudioManager.FLAG_SHOW_UI);  
    			break;  
    		// 提高音量  
    		case KeyEvent.KEYCODE_VOLUME_UP:  
    			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,  
              		currentVolume + 1, AudioManager.FLAG_SHOW_UI);  
    			break;  
    		}  
    	return true;  
   } 
    
	DialogInterface.OnClickListener exitlistener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON1: // "是"按钮事件
				LaL.onExitResult(true);
				break;
			case AlertDialog.BUTTON2: // "否"按钮事件
				LaL.onExitResult(false);
				break;
			}
		}
	};
	DialogInterface.OnClickListener exitlistenerWeb = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON1: // "是"按钮事件
		        finish();
				break;
			case AlertDialog.BUTTON2: // "否"按钮事件
				
				break;
			}
		}
	};
}
