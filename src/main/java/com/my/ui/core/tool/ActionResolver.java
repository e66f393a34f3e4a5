package com.my.ui.core.tool;

import com.my.ui.core.tool.bill.BillItem;

/**
 * What the game asks of the platform that hosts it (the Android activity).
 */
public interface ActionResolver {
	void showAd();

	void hideAd();

	void notSupport();

	void levelLock();

	void showCpAd(int flag);

	void showMore();

	void noAd();

	void showGooglePlay();

	void googleSignIn();

	void facebookSignin();

	void showInvteFriends();

	void showPause();

	void hidePause();

	void showRate();

	void appLoadFinish();

	void startLevel(String level);

	void finishLevel(String level);

	void failLevel(String level);

	boolean onBuyItem(BillItem item);

	void clearGame(String mode);
}
