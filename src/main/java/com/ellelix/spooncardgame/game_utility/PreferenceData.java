/*
 * Stores the player's settings and chip balances in one private SharedPreferences file behind a
 * singleton. Each setter writes through the one shared editor and commits synchronously. When a
 * key is absent, the getters return defaults: new-user, ads and sound default to true, and chips
 * and boot default to 0.
 */
package com.ellelix.spooncardgame.game_utility;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceData {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    String prefFileName = "spooncardgame!_!spooncardgame!_!spooncardgame";
    String userType="userType";
	String COIN="coin";
	String BOOT="boot";
	String ADS="ads";
	String sound="Sound";
	public static PreferenceData inst=null;
	
	/**
	 * Only the first caller's context opens the file; later calls get that same instance.
	 */
	public static PreferenceData getInst(Context context) {
		if (inst==null) {
			inst=new PreferenceData(context);
		}
		return inst;
	}


	public PreferenceData(Context c) {
        sharedPreferences = c
                .getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void isNewUser(boolean flag) {
        // commit blocks until the value is written, so calling a setter on the main thread waits
        // on storage.
        editor.putBoolean(userType, flag).commit();
    }

    public boolean isNewUser() {
        return sharedPreferences.getBoolean(userType, true);
    }

	public void setChip(long chip) {
		editor.putLong(COIN, chip).commit();
	}

	public long getChip() {
		return sharedPreferences.getLong(COIN, 0);
	}
	public void setBoot(long chip) {
		editor.putLong(BOOT, chip).commit();
	}

	public long getBoot() {
		return sharedPreferences.getLong(BOOT, 0);
	}

	public void setADS_STATUS(boolean status){
		editor.putBoolean(ADS,status).commit();
	}

	public boolean getADS_STATUS(){
		return sharedPreferences.getBoolean(ADS,true);
	}

	public void setSound(boolean status) {
		editor.putBoolean(sound, status).commit();
	}

	public boolean getSound() {
		return sharedPreferences.getBoolean(sound, true);
	}

}
