// Stand-in for Umeng update's listener: status 0 has an update, 1 has none.
package com.umeng.update;

public interface UmengUpdateListener{
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
